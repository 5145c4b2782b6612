/*
 * A panel for a channel's link and source controls. bind subscribes to a SourceConfig for the
 * route and binds a path dial and a level state button to it. refresh rebinds those two controls
 * whenever the subscription reports a change, and detach releases the subscription. A polarity
 * strip appears only when the route has an input stage, and the LINK button only when the route's
 * link info is available. Clicking LINK unlinks at once when already linked; otherwise it opens a
 * confirm dialog whose Yes and No listeners set linkState.
 */
package lorviDex.routing5;

import lorviDex.binding.Subscription;
import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.control.MenuButton;
import lorviDex.control.StateButton;
import lorviDex.decor.Background;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.layout.BackgroundFrame;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.LayoutGroup;
import lorviDex.layout.PaddedFrame;
import lorviDex.link.LinkTracker;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.panel.LayoutPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.processing.SourceConfig;
import lorviDex.screen.ViewContext;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimensions;
import lorviDex.widget.RingDial;

public final class LinkPanel extends LayoutPanel
implements ChangeListener, ClickListener {
    /**
     * route and context are kept from bind so onClick can ask the context for the linked channel
     * pair.
     */
    private AppContext route;
    private ProcessorContext<?> context;
    private Subscription<SourceConfig> linkHandle;
    /**
     * A StateButton held through the ChannelStrip type; refresh binds it to the config's active
     * flag.
     */
    private final ChannelStrip levelControl = new StateButton(viewContext);
    private final Background background;
    private final MenuButton configControl;
    private final ChannelStrip channelLabel;
    protected final ChannelStrip linkButton;
    private final RingDial pathControl;

    private final LinkTracker linkListener =
        new LinkTracker();

    /**
     * Package-private so LinkYesListener and LinkNoListener can set it. It is assigned only when
     * the route's link info is available.
     */
    Observable<Boolean> linkState;

    public LinkPanel(ViewContext env) {
        super(env);
        background = new Background(viewContext);
        configControl = new MenuButton(env, "CONFIG", 0);
        channelLabel = new ChannelStrip(env, "Ø");
        linkButton = new ChannelStrip(env, "LINK");
        linkButton.setStyle(3);
        // The panel handles its own LINK clicks through onClick.
        linkButton.clickListener = this;
        pathControl = new RingDial(env);
        pathControl.owner = linkListener;
        addChild(background);
        addChild(configControl);
        addChild(levelControl);
        addChild(channelLabel);
        addChild(pathControl);
        addChild(linkButton);
    }

    @Override
    public final void setConfigListener(ClickListener handler) {
        configControl.listener = handler;
    }

    @Override
    public final void bind(AppContext route, ProcessorContext<?> context) {
        linkListener.bind(route, context);
        this.route = route;
        this.context = context;
        // Subscribe first, then listen, then apply the current value, so the controls show the
        // present config before any change arrives.
        linkHandle = context.subscribe(route, 0);
        linkHandle.addListener(this);
        this.refresh(linkHandle.current());

        if (route.inputStage == null)
            channelLabel.setVisible(false);
        else {
            channelLabel.setVisible(true);
            channelLabel.bind(route.inputStage.polarity);
        }

        // When link info is unavailable the button is hidden, and linkState keeps whatever it held
        // before.
        if (route.linkInfo.available) {
            linkState = context.linkState(route.linkInfo.id);
            linkButton.setVisible(true);
            linkButton.bind(linkState);
        } else
            linkButton.setVisible(false);
    }

    @Override
    public final void detach() {
        super.detach();
        // The handle is null when detach runs before any bind.
        Subscription handle = linkHandle;
        if (handle != null)
            handle.release();
    }

    @Override
    public final void layout() {
        LayoutBuilder builder = layoutBuilder();
        builder.stretch = 1;

        // All five controls go into one grid group created with 2, 4 and the standard gap.
        LayoutGroup configRow =
            builder.grid(2, 4,
                Dimensions.gap);
        configRow.add(configControl);
        configRow.add(pathControl);

        // Example: with a cellWidth of 80 the label, level button and link button each become 40
        // wide.
        float halfWidth = Dimensions.cellWidth * 0.5F;
        channelLabel.setWidth(halfWidth);
        levelControl.setWidth(halfWidth);
        linkButton.setWidth(halfWidth);
        configRow.add(channelLabel);
        configRow.add(levelControl);
        configRow.add(linkButton);

        // The padded grid sits on the background, filling the panel's own bounds.
        new BackgroundFrame(
                new PaddedFrame(configRow.build()).build(),
                background).setBounds(
                        left, top, width, height);
    }

    private void refresh(SourceConfig data) {
        // Both controls drop their old bindings before rebinding, so a replaced config stops
        // driving them.
        pathControl.detach();
        levelControl.detach();
        // A null config hides both controls. A non-null config rebinds both and makes only the
        // level button visible.
        if (data == null) {
            pathControl.setVisible(false);
            levelControl.setVisible(false);
        } else {
            pathControl.bindValue(data.level());
            levelControl.setVisible(true);
            levelControl.bind(data.active());
        }
    }

    // Observer implementation
    @Override
    public final void dataChanged(Object source, Object value) {
        refresh((SourceConfig) source);
    }

    // Listener implementation
    @Override
    public final void onClick(int switchNumber) {
        // When already linked the click unlinks directly with no dialog. linkState must have been
        // set in bind for this to work.
        if (linkState.get())
            linkState.set(Boolean.FALSE, this);
        else {
            // Only the first two routes of the returned pair are used; their toString values fill
            // the dialog message.
            AppContext[] selectedRoutes = context.linkedPair(route);
            String channel1 = selectedRoutes[0].toString();
            String channel2 = selectedRoutes[1].toString();
            ConfirmDialog dialog = new ConfirmDialog(viewContext);
            dialog.setTitle("Channel Link");
            dialog.setMessage("Do you want to link " + channel1 + " and "
                    + channel2 + " ?");
            dialog.setPositiveButton("Yes", new LinkYesListener(this));
            dialog.setNegativeButton(
                    "No", new LinkNoListener(this));
            dialog.show();
        }
    }
}
