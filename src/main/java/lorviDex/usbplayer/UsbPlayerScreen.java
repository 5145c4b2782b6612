/*
 * Builds the USB player setup view. It has two level meters and two trim dials. It has a mode
 * dropdown. For each of the left and right channels it has a source chooser and a tap-point
 * chooser. PlayerPanel creates the widgets once and fills the choosers' item lists from the
 * UsbRouting processor. onShow then binds each widget to live values, with index 0 feeding the
 * left controls and index 1 the right. layout combines the two source sections with the meters,
 * dials and mode column.
 */
package lorviDex.usbplayer;

import lorviDex.choice.ChoiceBox;
import lorviDex.decor.HeaderLine;
import lorviDex.dropdown.Dropdown;
import lorviDex.host.ScreenHost;
import lorviDex.label.Label;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.NoSizeContainers;
import lorviDex.layout.PannerBuilder;
import lorviDex.layout.TitledSection;
import lorviDex.layout.VerticalLayout;
import lorviDex.meter.LevelMeter;
import lorviDex.processor.MeterSource;
import lorviDex.navigation.ScreenRegistry;
import lorviDex.items.SourceItems;
import lorviDex.usbroute.UsbRouting;
import lorviDex.panel.Panel;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.selection.SelectionItem;
import lorviDex.ui.Dimens;
import lorviDex.usb.UsbPlayerConfig;
import lorviDex.widget.RingDial;

/**
 * Screen:
 * Menu USB Player
 */
public final class UsbPlayerScreen extends Screen {
  private PlayerPanel playerPanel;

  /**
   * Screen:
   * Menu USB Player
   */
  public UsbPlayerScreen(ScreenRegistry evtCtx) {
    super(evtCtx, 0x77);
  }

  @Override
  public final void onShow() {
    host.setTitle("USB Player");
    host.setSubtitle("Config");
    // The panel is built once and reused across shows. Only the bindings below are redone each
    // time.
    if (this.playerPanel == null) this.playerPanel = new PlayerPanel(host);
    app.context.getConnection().getSubscriptions().reset();
    final PlayerPanel panel = this.playerPanel;
    final ProcessorContext pc = panel.app.context;
    // meterSources is read at indices 0 and 1, so it must hold at least two entries. Index 0
    // drives the left meter and index 1 the right.
    final MeterSource[] k = pc.usbPlayer.meterSources;
    panel.leftMeter.bind(k[0]);
    panel.rightMeter.bind(k[1]);

    // Channel 0 of the routing processor feeds the left choosers and channel 1 the right, matching
    // the meter order.
    panel.leftSourceChooser.bind(panel.trimConfig.channels[0].source);
    panel.leftTapChooser.bind(panel.trimConfig.channels[0].tapPoint);

    panel.rightSourceChooser.bind(panel.trimConfig.channels[1].source);
    panel.rightTapChooser.bind(panel.trimConfig.channels[1].tapPoint);

    final UsbPlayerConfig config = pc.usbPlayer;
    panel.sourceLeftGain.bindWithLabel(config.trimLeft, "Trim L");
    panel.sourceRightGain.bindWithLabel(config.trimRight, "Trim R");
    panel.modeSelector.bind(config.mode, UsbPlayerConfig.modeNames());

    host.showPanel(this.playerPanel);
  }

  @Override
  public final void onHide() {
    if (this.playerPanel != null) {
      this.playerPanel.dispose();
    }
  }

  /**
   * Holds the widgets shared between onShow, which binds them, and layout, which places them. The
   * non-private fields are reached directly from UsbPlayerScreen.
   */
  public static final class PlayerPanel extends Panel {
    final Dropdown modeSelector = new Dropdown(host);
    final RingDial sourceLeftGain = new RingDial(host), sourceRightGain = new RingDial(host);
    private final Label sourceLeftLabel = new Label(host, "Source L", 0, 1);
    private final Label sourceRightLabel = new Label(host, "Source R", 0, 1);
    private final Label modesLabel = new Label(host, "Modes", 0, 1);
    private final HeaderLine
            sourceLeftSelector = new HeaderLine(host),
            sourceRightSelector = new HeaderLine(host);
    final UsbRouting trimConfig;
    final LevelMeter leftMeter, rightMeter;
    final ChoiceBox
            leftSourceChooser, leftTapChooser,
            rightSourceChooser, rightTapChooser;

    PlayerPanel(ScreenHost evtCtx) {
      super(evtCtx);
      final ProcessorContext pc = app.context;
      // Looks up the UsbRouting processor once. Its item list and tap names are read here, and its
      // channels are bound later in onShow.
      this.trimConfig = pc.processors.get(UsbRouting.class);

      leftMeter = new LevelMeter(evtCtx, pc);
      rightMeter = new LevelMeter(evtCtx, pc);
      addChild(this.leftMeter);
      addChild(this.rightMeter);
      addChild(this.sourceLeftSelector);
      addChild(this.sourceRightSelector);
      addChild(this.modeSelector);

      addChild(this.sourceLeftLabel);
      addChild(this.sourceRightLabel);
      addChild(this.modesLabel);

      addChild(this.sourceLeftGain);
      addChild(this.sourceRightGain);

      // One item array feeds both source choosers, so left and right offer the same sources.
      final SelectionItem[] trimItems = this.trimConfig.buildItems(pc);
      leftSourceChooser = new ChoiceBox(evtCtx);
      SourceItems.populate(evtCtx, leftSourceChooser, trimItems);
      addChild(leftSourceChooser);

      // Both tap choosers also share one pre/post name list.
      final String[] tapNames = this.trimConfig.getPrePostNames();
      leftTapChooser = new ChoiceBox(evtCtx);
      leftTapChooser.setItems(tapNames);
      addChild(leftTapChooser);

      rightSourceChooser = new ChoiceBox(evtCtx);
      SourceItems.populate(evtCtx, rightSourceChooser, trimItems);
      addChild(rightSourceChooser);
      rightTapChooser = new ChoiceBox(evtCtx);
      rightTapChooser.setItems(tapNames);
      addChild(rightTapChooser);
    }

    @Override
    public final void layout() {
      // Each source section takes a 0.5 share of this container, so left and right get equal
      // space.
      final NoSizeContainers lo = new NoSizeContainers(1);
      // left
      final PannerBuilder pbLeft = new PannerBuilder(Dimens.SPACING);
      // The source chooser is the panner content, and the tap chooser is added after it inside the
      // same titled section.
      pbLeft.content = this.leftSourceChooser;
      pbLeft.add(this.leftTapChooser);
      final TitledSection sgLeft = new TitledSection(this.sourceLeftLabel, this.sourceLeftSelector, pbLeft.build());
      lo.add(sgLeft.build(), 0.5f);
      // right
      final PannerBuilder pbRight = new PannerBuilder(Dimens.SPACING);
      pbRight.content = this.rightSourceChooser;
      pbRight.add(this.rightTapChooser);
      final TitledSection sgRight = new TitledSection(this.sourceRightLabel, this.sourceRightSelector, pbRight.build());
      lo.add(sgRight.build(), 0.5f);

      final PannerBuilder pb = new PannerBuilder(Dimens.SPACING);
      pb.content = lo.build();
      final LinearLayout sv = new HorizontalLayout(0, Dimens.SPACING);
      final LinearLayout meters = new HorizontalLayout(0, Dimens.SPACING);
      meters.add(this.leftMeter);
      meters.add(this.rightMeter);
      meters.build();
      // The meter row is built first, then its height is set to 70% of the panel height; a panel
      // height of 300 gives meters 210 high.
      meters.setHeight(height * 0.7f);
      final LinearLayout gains = new HorizontalLayout(0, Dimens.SPACING);
      gains.add(this.sourceLeftGain);
      gains.add(this.sourceRightGain);
      // Meters and trim dials share one vertical stack, added first to sv. The mode label and
      // dropdown follow as a second group.
      final LinearLayout sta = new VerticalLayout(0, Dimens.SPACING);
      sta.add(meters);
      sta.add(gains.build());
      sv.add(sta.build());

      final LinearLayout modes = new VerticalLayout(0, Dimens.SPACING);
      modes.add(this.modesLabel);
      modes.add(this.modeSelector);
      sv.add(modes.build());
      pb.add(sv.build());
      // Only the outermost panner gets bounds. The nested layouts are positioned through it within
      // the panel's x, y, width and height.
      pb.build().setBounds(x, y, width, height);
    }
  }
}
