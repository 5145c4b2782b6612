/*
 * Drives the XLive recording card. On each show, XLiveScreen checks that an XLiveCard processor
 * exists and reports type 10 or 12; otherwise it shows a toast and closes. When the checks pass,
 * it binds XLivePanel to the card and the device info. bindCard wires labels, the transport
 * slider, the buttons and the session and marker lists to the card's observables. dispose removes
 * the play/pause, marker and session listeners again. Rows count from 0 in the lists but from 1 on
 * the card, so writes from a row add 1 and reads of session and marker subtract 1.
 */
package lorviDex.xlive;

import lorviDex.binding.EqualsBinding;
import lorviDex.binding.FormatBinding;
import lorviDex.binding.IntegerBinding;
import lorviDex.binding.RatioBinding;
import lorviDex.binding.StringBinding;
import lorviDex.binding.TimeBinding;
import lorviDex.controls.ChannelStrip;
import lorviDex.button.StepButton;
import lorviDex.buttons.TextButton;
import lorviDex.card.CardNumber;
import lorviDex.card.SessionNameText;
import lorviDex.card.XLiveCard;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.decor.HeaderLine;
import lorviDex.device.DeviceInfo;
import lorviDex.dialog.ListDialog;
import lorviDex.graphics.ArrowIcon;
import lorviDex.host.ScreenHost;
import lorviDex.label.Label;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.Inset;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.NoSizeContainers;
import lorviDex.layout.PannerBuilder;
import lorviDex.layout.TitledSection;
import lorviDex.layout.VerticalLayout;
import lorviDex.list.ListView;
import lorviDex.menu.MenuBuilder;
import lorviDex.navigation.ScreenRegistry;
import lorviDex.panel.Panel;
import lorviDex.screen.Screen;
import lorviDex.settings.ChannelListView;
import lorviDex.settings.NumberedIntegerItem;
import lorviDex.settings.NumberedStringItem;
import lorviDex.settings.ParameterSlider;
import lorviDex.settings.PlayPauseButton;
import lorviDex.settings.SdCardSelectSettings;
import lorviDex.settings.SdCardsPanel;
import lorviDex.settings.SdRecordingSettings;
import lorviDex.theme.Theme;
import lorviDex.toast.Toast;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemActionListener;

/**
 * Screen:
 * XLive configuration
 */
public final class XLiveScreen extends Screen {
  private XLivePanel xlivePanel;

  /**
   * Screen:
   * XLive configuration
   */
  public XLiveScreen(ScreenRegistry evtCtx) {
    super(evtCtx, 0x7b);
  }

  @Override
  public final void onShow() {
    host.setTitle("XLive");
    host.setSubtitle(null);

    final XLiveCard cardInfo = app.context.processors.get(XLiveCard.class);
    // Without an XLiveCard processor there is nothing to bind, so the user is told and the screen
    // closes before any panel is created.
    if (cardInfo == null) {
      Toast.show("Firmware does not support this card", 0);
      host.close();
      return;
    }
    final int type = cardInfo.cardType.get();
    // Only card types 10 and 12 are accepted; any other value closes the screen.
    if (type != 10 && type != 12) {
      Toast.show("No XLive Card detected", 0);
      host.close();
      return;
    }
    final DeviceInfo meta = app.context.processors.get(DeviceInfo.class);

    if (this.xlivePanel == null) this.xlivePanel = new XLivePanel(host);
    this.xlivePanel.bindCard(cardInfo, meta);
    host.showPanel(this.xlivePanel);
  }

  @Override
  public final void onHide() {
    if (this.xlivePanel == null) return;
    this.xlivePanel.dispose();
  }

  @Override
  public final boolean onMenuItem(int index) {
    if (index == 5) {
      // 0x7c is the id XLiveSetupScreen passes to its superclass, so Setup opens that screen. The
      // method still returns false.
      host.openScreen(screens.create(0x7c));
    }
    return false;
  }

  @Override
  public final void buildMenu(MenuBuilder menu) {
    menu.addItem(5, "Setup", 16, 0);
  }

  /**
   * Listens to the card's session observable itself and to its marker observable through
   * MarkerSelectListener. This keeps both list highlights in step with the card.
   */
  static final class XLivePanel extends Panel implements ChangeListener {
    private XLiveCard card;
    private final HeaderLine sessionsHeader = new HeaderLine(host);
    private final ListView sessionsList = new ListView(host);
    private final Label sessionsLabel = new Label(host, "Sessions");
    private final HeaderLine markersHeader = new HeaderLine(host);
    final ListView markersPanel = new ListView(host);
    private final Label markersLabel = new Label(host, "Markers");
    private final HeaderLine timeHeader = new HeaderLine(host);
    private final Label timeLabel = new Label(host, "02h 22m 22s 22", 1);
    private final Label sessionNameLabel = new Label(host, "Session 98: 161130-17:15:56", 1);
    private final Label sessionInfoLabel = new Label(host, "SD-2 Session: 1", 1);
    private final Label sampleRateLabel = new Label(host, "48kHz, 32 tracks", 1);
    private final Label durationLabel = new Label(host, "25h 12m 12s", 1);
    private final SdCardsPanel cardsPanel = new SdCardsPanel(host);
    private final SdRecordingSettings recordingSettings = new SdRecordingSettings(host, 1);
    private final SdCardSelectSettings cardSelectSettings = new SdCardSelectSettings(host, 1);
    private final ChannelListView transport = new ChannelListView(host);
    private final TextButton playButton = new TextButton(host, "Play", 0x00);
    /**
     * PlayPauseButton wraps playButton. bindCard gives it transportState as its source and
     * registers it as that observable's listener.
     */
    private final PlayPauseButton playReveal = new PlayPauseButton(this.playButton);
    private final ChannelStrip recButton = new ChannelStrip(host, "Rec");
    private final ChannelStrip prevButton = new StepButton(host, -1, new ArrowIcon(host, 0x00));
    private final ChannelStrip nextButton = new StepButton(host, +1, new ArrowIcon(host, 0x01));
    private final ChannelStrip stopButton = new ChannelStrip(host, "Stop");
    private final ChannelStrip plusButton = new ChannelStrip(host, "+");
    /**
     * A single instance is kept so dispose can remove the same listener that bindCard added.
     */
    private final MarkerSelectListener markerSelectListener = new MarkerSelectListener();

    public XLivePanel(ScreenHost evtCtx) {
      super(evtCtx);
      this.recButton.setAccent(TimeBinding.ACCENT);
      timeLabel.setStyle(Theme.EMPHASIS);

      addChild(this.timeHeader);
      addChild(this.timeLabel);
      addChild(this.sessionNameLabel);
      addChild(this.sampleRateLabel);
      addChild(this.durationLabel);
      addChild(this.sessionInfoLabel);
      addChild(this.cardsPanel);
      addChild(this.cardSelectSettings);
      addChild(this.recordingSettings);

      addChild(this.recButton);
      addChild(this.prevButton); // prev
      addChild(this.playButton);
      addChild(this.nextButton);
      addChild(this.stopButton);
      addChild(this.plusButton);

      addChild(this.transport);

      addChild(this.sessionsHeader);
      addChild(this.markersHeader);
      addChild(this.sessionsList);
      addChild(this.sessionsLabel);
      addChild(this.markersPanel);
      addChild(this.markersLabel);
    }

    @Override
    public final void dataChanged(Object v, Object context) {
      // v is the card's 1-based session number.
      this.selectSession((Integer) v);
    }

    /**
     * Must run before dispose, which reads card to remove listeners. XLiveScreen calls it on each
     * show that passes the card checks.
     */
    protected final void bindCard(XLiveCard cardInfo, DeviceInfo meta) {
      this.card = cardInfo;
      this.cardsPanel.bind(cardInfo);
      this.recordingSettings.bind(cardInfo);
      this.cardSelectSettings.bind(cardInfo);

      // The transport slider maps the card position to a ratio. It listens to duration for its
      // mode and to limitPosition and limitMode for its active state.
      this.transport.binding = cardInfo;
      final ParameterSlider s = this.transport.slider;
      s.binding = cardInfo;
      cardInfo.duration.addListener(s.modeHandler);
      cardInfo.limitPosition.addListener(s.activeHandler);
      cardInfo.limitMode.addListener(s.activeHandler);
      final RatioBinding pos = new RatioBinding(cardInfo.position);
      s.bindWithRange(pos, s.converter);
      // The current duration, active state and marker count are applied once here, so the
      // transport is correct before any of these change.
      s.modeHandler.applyMode(cardInfo.duration.get());
      s.activeHandler.updateActive();
      cardInfo.markerCount.addListener(this.transport);
      int mode = cardInfo.markerCount.get();
      this.transport.update(mode);
      this.plusButton.bind(cardInfo.addMarker);
      // Record is on when transportState equals 3 and stop when it equals 0. Play/pause follows
      // transportState through playReveal.
      this.recButton.bind(new EqualsBinding(cardInfo.transportState, 3));
      final PlayPauseButton reveal = this.playReveal;
      reveal.source = cardInfo.transportState;
      reveal.source.addListener(reveal);
      this.stopButton.bind(new EqualsBinding(cardInfo.transportState, 0));

      final FormatBinding informationText = new FormatBinding();
      // With activeCard 1 and sessionText "Session: 1" this reads "SD-2 Session: 1".
      informationText.setFormat("SD-%s %s", new Observable[]{
              new CardNumber(cardInfo.activeCard),
              new StringBinding(cardInfo.sessionText)
      });
      this.sessionInfoLabel.bind(informationText);

      // timeLabel shows position as a time. durationLabel shows remainingTime in compact form.
      this.timeLabel.bind(new TimeBinding(cardInfo.position));
      final TimeBinding dura = new TimeBinding(cardInfo.remainingTime);
      dura.compact = true;
      this.durationLabel.bind(dura);
      // With sampleRate "48kHz" and trackCount 32 this reads "48kHz, 32 tracks".
      final FormatBinding ratetext = new FormatBinding();
      ratetext.setFormat("%s, %s tracks", new Observable[]{
              new StringBinding(meta.sampleRate),
              new IntegerBinding(cardInfo.trackCount)
      });
      this.sampleRateLabel.bind(ratetext);
      // session entries
      this.sessionsList.clear();
      for (int i = 0; i < cardInfo.sessionNames.length; i++) {
        final NumberedStringItem item = new NumberedStringItem(this.host, this.sessionsList, this.sessionsList);
        item.bind(i, cardInfo.sessionNames[i]);
        this.sessionsList.addItem(item);
      }
      // marker entries
      this.markersPanel.clear();
      for (int i = 0; i < cardInfo.markerTimes.length; i++) {
        final NumberedIntegerItem item = new NumberedIntegerItem(this.host, this.markersPanel, this.markersPanel);
        item.bind(i, cardInfo.markerTimes[i]);
        this.markersPanel.addItem(item);
      }
      // A session row i writes i + 1 to sessionSelect via requestSession; a marker row i writes i +
      // 1 to markerSelect via requestMarker.
      this.sessionsList.selectionHandler = (i) -> this.requestSession(cardInfo, i);
      this.markersPanel.selectionHandler = (i) -> this.requestMarker(cardInfo, i);
      // Item actions open a dialog for that row: Update or Delete for markers, Delete for
      // sessions.
      this.markersPanel.setItemActionListener(new MarkerMenuListener());
      this.sessionsList.setItemActionListener(new SessionMenuListener());
      // Prev and next step the card's marker, as the click classes below show.
      this.prevButton.clickListener = new SessionPrevClick();
      this.nextButton.clickListener = new SessionNextClick();
      // observables
      cardInfo.session.addListener(this);
      cardInfo.marker.addListener(markerSelectListener);
      // Applies the current marker and session once, so the list highlights match the card before
      // the first change arrives.
      this.markerSelectListener.selectMarker(cardInfo.marker.get());

      int session = cardInfo.session.get();
      this.selectSession(session);
      final SessionNameText observer = new SessionNameText(cardInfo);
      this.sessionNameLabel.bind(observer);
    }

    private void requestSession(final XLiveCard cardInfo, int i) {
      // the card counts from 1
      cardInfo.sessionSelect.set(i + 1, this);
    }

    private void requestMarker(final XLiveCard cardInfo, int i) {
      // the card counts from 1
      cardInfo.markerSelect.set(i + 1, this);
    }

    @Override
    public final void dispose() {
      super.dispose();
      final PlayPauseButton reveal = this.playReveal;
      if (reveal.source != null) {
        reveal.source.removeListener(reveal);
      }
      card.marker.removeListener(markerSelectListener);
      card.session.removeListener(this);
    }

    @Override
    public final void layout() {
      // The sessions and markers column takes a 0.35 share of m and the centre column 0.65, so a
      // width of 1000 splits into about 350 and 650.
      final NoSizeContainers m = new NoSizeContainers(1); // main containers
      final NoSizeContainers sessionMarkerContainer = new NoSizeContainers(2);
      // left column
      {
        final TitledSection section = new TitledSection(this.sessionsLabel, this.sessionsHeader, this.sessionsList);
        section.style = 1;
        // Sessions and markers each take weight 1, splitting their column equally.
        sessionMarkerContainer.add(section.build(), 1.0f);
      }
      {
        final TitledSection section = new TitledSection(this.markersLabel, this.markersHeader, this.markersPanel);
        section.style = 1;
        sessionMarkerContainer.add(section.build(), 1f);
      }
      m.add(sessionMarkerContainer.build(), 0.35f);

      // center column
      final LinearLayout main = new VerticalLayout(0, Dimens.SPACING);
      main.alignment = 1;
      {
        final PannerBuilder pb = new PannerBuilder(Dimens.SPACING);
        {
          final LinearLayout st = new VerticalLayout(0, 0);
          st.alignment = 1;
          st.add(this.sessionInfoLabel); // "SD-2 Session: 1"
          st.add(this.sessionNameLabel); // "Session 98: 161130-17:15:56"
          st.add(this.sampleRateLabel); // "48kHz, #track"
          st.add(this.durationLabel); // duration
          final TitledSection header = new TitledSection(this.timeLabel, this.timeHeader, st.build());
          header.style = 1;
          pb.content = header.build();
        }
        final LinearLayout displays = new VerticalLayout(0, Dimens.SPACING);
        displays.alignment = 2;
        displays.add(this.cardsPanel);
        displays.add(this.cardSelectSettings);
        displays.add(this.recordingSettings);
        pb.add(displays.build());
        pb.fillRemaining();
        main.add(pb.build());
      }
      // The transport slider sits in main between the info panner and the button row.
      main.add(this.transport);
      // Buttons are laid out in this order regardless of the order they were added as children.
      final LinearLayout buttons = new HorizontalLayout(0x04, Dimens.SPACING);
      buttons.add(this.stopButton);
      buttons.add(this.playButton);
      buttons.add(this.prevButton);
      buttons.add(this.nextButton);
      buttons.add(this.recButton);
      buttons.add(this.plusButton);
      main.add(buttons.build());
      {
        // Zero insets keep the centre column flush with its share.
        final Inset last = new Inset(main.build());
        last.verticalInset = 0;
        last.horizontalInset = 0;
        m.add(last.build(), 0.65f);
      }
      m.build().setBounds(this.x, this.y, this.width, this.height);
    }

    /**
     * Converts the card's 1-based session to a row: session 3 selects row 2. Session 0, a negative
     * value or one past sessionNames.length clears the selection with -1.
     */
    private void selectSession(final Integer session) {
      final Integer ix = session - 1;
      if (ix >= 0 && ix < this.card.sessionNames.length) {
        this.sessionsList.setSelected(ix);
      } else {
        this.sessionsList.setSelected(-1);
      }
    }

    final class MarkerSelectListener implements ChangeListener {
      @Override
      public final void dataChanged(Object v, Object context) {
        this.selectMarker((Integer) v);
      }

      public final void selectMarker(Integer v) {
        // Marker 4 selects row 3. Marker 0 passes -1, the same value selectSession uses for no
        // row.
        XLivePanel.this.markersPanel.setSelected(v - 1);
      }
    }

    /**
     * Steps the marker forward while it is below markerCount. With 5 markers, marker 3 writes 4 to
     * markerSelect and marker 5 writes nothing.
     */
    final class SessionNextClick implements ClickListener {
      @Override
      public final void onClick(int id) {
        int n = XLivePanel.this.card.marker.get();
        if (n < XLivePanel.this.card.markerCount.get())
          XLivePanel.this.card.markerSelect.set(n + 1, this);
      }
    }

    /**
     * Steps the marker back while it is above 1: marker 3 writes 2 and marker 1 writes nothing, so
     * the first marker is the lower bound.
     */
    final class SessionPrevClick implements ClickListener {
      @Override
      public final void onClick(int id) {
        final int n = XLivePanel.this.card.marker.get();
        if (n > 1)
          XLivePanel.this.card.markerSelect.set(n - 1, this);
      }
    }

    final class SessionMenuListener implements ItemActionListener {
      @Override
      public final void onItemAction(int cell) {
        // The dialog title numbers from 1, so row 0 reads "Session 1". Delete is its only option.
        final ListDialog dialog = new ListDialog(XLivePanel.this.host, "Session " + (cell + 1), new String[]{"Delete"}, (status) -> requestDelete(cell, status));
        dialog.show();
      }

      private void requestDelete(final int cell, final int status) {
        // status is not checked because Delete is the only choice; row 4 writes 5 to
        // sessionDelete.
        XLivePanel.this.card.sessionDelete.set(cell + 1, this);
      }
    }

    final class MarkerMenuListener implements ItemActionListener {
      @Override
      public final void onItemAction(int cell) {
        final ListDialog dialog = new ListDialog(XLivePanel.this.host, "Marker " + (cell + 1), new String[]{"Update", "Delete"}, (status) -> requestMarkerAction(cell, status));
        dialog.show();
      }

      /**
       * Status 0 is Update and any other status Delete, matching the option order. Row 2 writes 3
       * to markerUpdate or markerDelete.
       */
      private void requestMarkerAction(final int cell, final int status) {
        if (status == 0) {
          XLivePanel.this.card.markerUpdate.set(cell + 1, this);
        } else {
          XLivePanel.this.card.markerDelete.set(cell + 1, this);
        }
      }
    }
  }
}
