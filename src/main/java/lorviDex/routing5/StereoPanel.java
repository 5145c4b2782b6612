/*
 * A main-bus stereo panel. It shows a stereo meter, an L/R column with a pan dial, two route
 * selectors and a level fader, and a mono column with its toggle, an output router and a fader.
 * The constructor builds three RouteSelectors from app.processor and sets both send faders'
 * display mode from the mixer settings. bind hides the whole panel when there is no main bus, and
 * hides the mono controls when the bus has no mono flag. layout stacks the meter and the two
 * framed columns.
 */
package lorviDex.routing5;

import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.decor.Background;
import lorviDex.layout.ColumnGroup;
import lorviDex.layout.LayoutGroup;
import lorviDex.layout.RowGroup;
import lorviDex.layout.TitledFrame;
import lorviDex.mixer.MixerSettings;
import lorviDex.node.Node;
import lorviDex.panel.LayoutPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.route.RouteSelector;
import lorviDex.screen.ViewContext;
import lorviDex.section.StereoMeter;
import lorviDex.send.SendFader;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimensions;
import lorviDex.widget.RingDial;

public final class StereoPanel extends LayoutPanel {
    private final SendFader leftSendControl;
    private final SendFader rightSendControl;
    private final ChannelStrip lrToggle;
    private final ChannelStrip monoToggle;
    private final RingDial panControl;

    private final Background panHeader;
    private final Background panFooter;
    private final StereoMeter stereoMeter;

    private final RouteSelector outputRouter;
    private final RouteSelector leftRouter;
    private final RouteSelector rightRouter;

    public StereoPanel(ViewContext env) {
        super(env);
        leftSendControl = new SendFader(viewContext);
        rightSendControl = new SendFader(viewContext);
        lrToggle = new ChannelStrip(viewContext, "LR");
        monoToggle = new ChannelStrip(viewContext, "MONO");
        panControl = new RingDial(viewContext);
        panHeader = new Background(viewContext);
        panFooter = new Background(viewContext);
        stereoMeter = new StereoMeter(
                viewContext);

        // The processor and mixer settings come from the shared app object when the panel is
        // constructed.
        ProcessorContext context = app.processor;
        MixerSettings mixer = app.mixer.settings;

        leftRouter = new RouteSelector(env, context);
        rightRouter = new RouteSelector(env, context);
        outputRouter = new RouteSelector(env, context);

        // The display mode is read once here; the shown code adds no listener, so later changes to
        // the setting do not reach these faders.
        leftSendControl.setDisplayMode(mixer.sendDisplayMode().get().booleanValue());
        rightSendControl.setDisplayMode(mixer.sendDisplayMode().get().booleanValue());

        addChild(panHeader);
        addChild(panFooter);
        addChild(leftRouter);
        addChild(rightRouter);
        addChild(outputRouter);
        addChild(leftSendControl);
        addChild(rightSendControl);
        addChild(lrToggle);
        addChild(monoToggle);
        addChild(panControl);
        addChild(stereoMeter);
    }

    @Override
    public final void setConfigListener(ClickListener handler) {
    }

    @Override
    public final void bind(AppContext appContext, ProcessorContext<?> context) {
        // The meter is bound before the main-bus check, so it is bound even when the panel is then
        // hidden.
        stereoMeter.bind(appContext);

        if (appContext.mainBus == null)
            visible = false;
        else {
            visible = true;
            lrToggle.bind(appContext.mainBus.lrEnabled);
            if (appContext.mainBus.monoEnabled != null) {
                monoToggle.bind(appContext.mainBus.monoEnabled);
                rightSendControl.bind(appContext.mainBus.monoLevel);
                // The mono router uses the output after the main one. Example: if mainOutput.index
                // is 2, mono binds outputs[3].sourceRoute, while the left and right routers use
                // outputs[2].
                outputRouter.bind(context.outputs[context.config.mainOutput.index + 1].sourceRoute);
            } else {
                monoToggle.setVisible(false);
                outputRouter.setVisible(false);
                rightSendControl.setVisible(false);
            }
            leftSendControl.bind(appContext.mainBus.lrLevel);
            leftRouter.bind(context.outputs[context.config.mainOutput.index].sourceRoute);
            // Both L/R routers use the same output: the left router binds its source route and the
            // right router its tap route.
            rightRouter.bind(context.outputs[context.config.mainOutput.index].tapRoute);
            panControl.bindWithLabel(appContext.mainBus.pan, "Pan");
        }
    }

    @Override
    public final void layout() {
        // Example: a wideCellWidth of 100 gives each router a width of 70.
        float controlScale = Dimensions.wideCellWidth * 0.7F;
        outputRouter.setWidth(controlScale);
        leftRouter.setWidth(controlScale);
        rightRouter.setWidth(controlScale);

        // The mono column holds a row containing only the mono toggle, then the output router,
        // then the right send fader.
        LayoutGroup monoSendColumn =
                new ColumnGroup(0, Dimensions.gap);
        monoSendColumn.gravity = 1;

        LayoutGroup monoSendRow =
                new RowGroup(0, Dimensions.gap);
        monoSendRow.add(monoToggle);
        monoSendColumn.add(monoSendRow.build());
        monoSendColumn.add(outputRouter);
        monoSendColumn.add(rightSendControl);

        // The stereo column holds a row with the LR toggle and the pan dial, then the left and
        // right routers, then the left send fader.
        LayoutGroup stereoPanColumn =
                new ColumnGroup(0, Dimensions.gap);
        stereoPanColumn.gravity = 1;

        LayoutGroup stereoPanRow =
                new RowGroup(0, Dimensions.gap);
        stereoPanRow.add(lrToggle);
        stereoPanRow.add(panControl);
        stereoPanColumn.add(stereoPanRow.build());
        stereoPanColumn.add(leftRouter);
        stereoPanColumn.add(rightRouter);
        stereoPanColumn.add(leftSendControl);

        LayoutGroup rowLayout =
                new ColumnGroup(4, Dimensions.gap);
        rowLayout.gravity = 1;
        rowLayout.add(stereoMeter);

        // Each column is framed with a null title, the mono column using panHeader as its
        // background and the stereo column using panFooter.
        Node matrixPanel =
                new TitledFrame(null, panHeader,
                        monoSendColumn.build()
        ).build();
        rowLayout.add(matrixPanel);

        Node channelInputPanel =
                new TitledFrame(null, panFooter,
                        stereoPanColumn.build()
        ).build();
        rowLayout.add(channelInputPanel);

        // The outer group holds the meter, the mono frame and the stereo frame in that order, and
        // fills the panel's bounds.
        rowLayout.build().setBounds(
                left, top, width,
                height);
    }
}
