/*
 * Edits XLive card settings. On each show, XLiveSetupScreen fetches the XLiveCard processor and
 * closes if there is none. Otherwise it hands the card to SetupPanel and binds the playback
 * source, channel routing and USB channel selectors, along with the shared SD settings widgets.
 * SetupPanel arranges these in two equal columns. When Format is clicked, it asks for confirmation
 * before setting the card's format flag.
 */
package lorviDex.xlive;

import lorviDex.button.SegmentedSelector;
import lorviDex.buttons.TextButton;
import lorviDex.card.XLiveCard;
import lorviDex.decor.HeaderLine;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dropdown.Dropdown;
import lorviDex.spacer.Spacer;
import lorviDex.host.ScreenHost;
import lorviDex.label.Label;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.NoSizeContainers;
import lorviDex.layout.TitledSection;
import lorviDex.layout.VerticalLayout;
import lorviDex.navigation.ScreenRegistry;
import lorviDex.panel.Panel;
import lorviDex.screen.Screen;
import lorviDex.settings.SdCardSelectSettings;
import lorviDex.settings.SdCardsPanel;
import lorviDex.settings.SdRecordingSettings;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

/**
 * Screen:
 * XLive configuration
 */
public final class XLiveSetupScreen extends Screen {
  private SetupPanel setupPanel;

  /**
   * Screen:
   * XLive configuration
   */
  public XLiveSetupScreen(ScreenRegistry evtCtx) {
    super(evtCtx, 0x7c);
  }

  @Override
  public final void onShow() {
    host.setTitle("XLive");
    host.setSubtitle("Setup");
    // The panel is created before the card check, so it may exist even if the screen then closes.
    if (this.setupPanel == null) this.setupPanel = new SetupPanel(host);
    final XLiveCard cardInfo = app.context.processors.get(XLiveCard.class);
    // Unlike XLiveScreen, a missing card closes without a toast, and the card type is not checked
    // here.
    if (cardInfo == null) {
      host.close();
      return;
    }
    final SetupPanel panel = this.setupPanel;
    // card must be set before any click, because onClick and requestFormat read it.
    panel.card = cardInfo;

    panel.cardSelectSettings.bind(cardInfo);
    panel.cardsPanel.bind(cardInfo);
    panel.recordingSettings.bind(cardInfo);

    // Each string array lists the choices shown for the bound observable, in the order given here.
    panel.sourceSelector.bind(cardInfo.playbackSource, new String[]{"SD-Card", "USB"});
    panel.channelsSelector.bind(cardInfo.routingMode, new String[]{"Recording", "Playback", "Automatic"});
    panel.rateSelector.bind(cardInfo.usbChannels, new String[]{
            "32in / 32out",
            "16in / 16out",
            "32in / 8out",
            "8in / 32out",
            "8in / 8out",
            "2in / 2out"});
    host.showPanel(this.setupPanel);
  }

  @Override
  public final void onHide() {
    if (this.setupPanel == null) return;
    this.setupPanel.dispose();
  }

  /**
   * Acts as its own ClickListener for the Format button. Its non-private widgets are bound from
   * XLiveSetupScreen.onShow.
   */
  static final class SetupPanel extends Panel implements ClickListener {
    XLiveCard card;
    private final Label playbackLabel = new Label(this.host, "Playback");
    final SegmentedSelector sourceSelector = new SegmentedSelector(host);
    private final HeaderLine formatList = new HeaderLine(this.host);
    final SdCardSelectSettings cardSelectSettings = new SdCardSelectSettings(this.host, 2);
    private final TextButton formatButton = new TextButton(host, "Format", 0);
    private final Label channelLabel = new Label(this.host, "Channel routing");
    final SegmentedSelector channelsSelector = new SegmentedSelector(host);
    private final HeaderLine channelList = new HeaderLine(this.host);
    private final Label usbLabel = new Label(this.host, "USB-Interface");
    final Dropdown rateSelector = new Dropdown(host);
    private final HeaderLine usbList = new HeaderLine(this.host);
    final SdRecordingSettings recordingSettings = new SdRecordingSettings(host, 2);
    final SdCardsPanel cardsPanel = new SdCardsPanel(host);

    public SetupPanel(ScreenHost evtCtx) {
      super(evtCtx);
      addChild(this.formatList);
      addChild(this.channelList);
      addChild(this.usbList);
      addChild(this.playbackLabel);
      addChild(this.sourceSelector);
      addChild(this.cardSelectSettings);
      addChild(this.formatButton);
      addChild(this.channelLabel);
      addChild(this.channelsSelector);
      addChild(this.usbLabel);
      addChild(this.rateSelector);
      addChild(this.cardsPanel);
      addChild(this.recordingSettings);

      this.formatButton.clickListener = this;
    }

    @Override
    public final void layout() {
      // Two columns of weight 1 each share the width equally.
      final NoSizeContainers main = new NoSizeContainers(2);
      {
        final NoSizeContainers left = new NoSizeContainers(1);
        // Each column is padded by five spacing units. It stacks a 12-weight spacer, three
        // 25-weight blocks and another 12-weight spacer, so each block gets 25 of 99 parts.
        left.padding = Dimens.SPACING * 5f;
        left.add(new Spacer(this.host), 12f);
        {
          // playback
          final TitledSection section = new TitledSection(this.playbackLabel, this.formatList, this.sourceSelector);
          section.style = 1;
          left.add(section.build(), 25f);
        }
        // cardsPanel sits between the playback section and the card selector with Format.
        left.add(this.cardsPanel, 25f);
        {
          // The card selector and Format button are stacked with double spacing as one block.
          final LinearLayout pb = new VerticalLayout(0, Dimens.SPACING * 2f);
          pb.alignment = 1;
          pb.add(this.cardSelectSettings);
          pb.add(this.formatButton);
          left.add(pb.build(), 25f);
        }
        left.add(new Spacer(this.host), 12f);
        main.add(left.build(), 1f);
      }
      {
        final NoSizeContainers right = new NoSizeContainers(1);
        right.padding = Dimens.SPACING * 5f;
        right.add(new Spacer(this.host), 12f);
        {
          // output
          final TitledSection section = new TitledSection(this.channelLabel, this.channelList, this.channelsSelector);
          section.style = 1;
          right.add(section.build(), 25f);
        }
        {
          //usb
          final TitledSection section = new TitledSection(this.usbLabel, this.usbList, this.rateSelector);
          section.style = 1;
          right.add(section.build(), 25f);
        }
        right.add(this.recordingSettings, 25f);
        right.add(new Spacer(this.host), 12f);
        main.add(right.build(), 1f);
      }

      // Only the outer container is given bounds. The nested columns are placed through it.
      main.build().setBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void onClick(int id) {
      // confirm format
      final ConfirmDialog cd = new ConfirmDialog(this.host);
      // activeCard counts from 0, so activeCard 1 gives the title "Format SD-2?".
      cd.setTitle("Format SD-" + (this.card.activeCard.get() + 1) + "?");
      cd.setMessage("All data will be erased!");
      // No is given no listener, so only Yes reaches requestFormat.
      cd.setNegativeButton("No", null);
      cd.setPositiveButton("Yes", (cid) -> {
        SetupPanel.this.requestFormat(cid);
      });
      cd.show();
    }

    private void requestFormat(int cid) {
      // Writes true to format with this panel as context. cid is not used.
      this.card.format.set(true, this);
    }
  }
}
