/*
 * Builds a scrollable effect panel under a header bar, with a left column of meters, a center
 * column of dials and switches, and a right column of meters. The constructor creates every
 * control except the generic effect meter. A subclass must assign that meter before createLayout
 * runs, because the layout sizes and places it. StripImpl supplies a LevelMeter for it. Its
 * applyParams method binds the side meters, dials, switches and effect meter to one channel's
 * parameters and meter data, using either stereo or single-side wiring.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.arcdial.ArcDial;
import lorviDex.binding.ValueMatch;
import lorviDex.controls.ChannelStrip;
import lorviDex.channel.Channel;
import lorviDex.processor.ProcessorContext;
import lorviDex.dial.Dial;
import lorviDex.fxmodel.FxBankParams;
import lorviDex.header.HeaderBar;
import lorviDex.layout.CardLayout;
import lorviDex.layout.Column;
import lorviDex.layout.HeaderLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.Row;
import lorviDex.layout.ScrollLayout;
import lorviDex.meter.LevelMeter;
import lorviDex.meter.MeterView;
import lorviDex.meter.SignalMeter;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.panel.PanelView;
import lorviDex.scale.ScaleTable;
import lorviDex.spacer.Spacer;
import lorviDex.state.ConsoleState;
import lorviDex.theme.Dimens;
import lorviDex.units.DbScale;
import lorviDex.view.ViewNode;

/**
 * T is the type of the middle effect meter; this class only sizes and places it.
 */
public class FxBankBase<T extends MeterView> extends PanelView {

    public FxBankBase(AppContext context) {
        super(context);
        // Slots 0 and 1 go in the left column and 2 and 3 in the right. applyParams treats 0 and 1
        // as input and 2 and 3 as output.
        meters = new SignalMeter[4];
        activeControl = new ChannelStrip(context, "Active");
        levelControl = new ArcDial(context);
        panControl = new ArcDial(context);
        insertControl = new ArcDial(context);
        limitControl = new ChannelStrip(context, "Limit");
        compControl = new ChannelStrip(context, "Comp");
        headerControl = new HeaderBar(context);
        addChild(headerControl);
        addChild(activeControl);
        addChild(levelControl);
        addChild(panControl);
        addChild(limitControl);
        addChild(insertControl);
        addChild(compControl);
        // All four meters share this one DbScale instance.
        DbScale dbScale = new DbScale();
        for (int i = 0; i < meters.length; i++) {
            SignalMeter meter = new SignalMeter(context, null);
            meter.setScale(dbScale);
            addChild(meter);
            meters[i] = meter;
        }

    }

    @Override
    public final void onBind(ConsoleState state, Channel channel, ProcessorContext<?> console) {
    }

    @Override
    public final ViewNode createLayout() {
        LayoutBuilder root = new Row(0, 3F * Dimens.rowHeight);
        root.weight = 2;
        LayoutBuilder leftColumn = new Column(0, Dimens.rowHeight);
        leftColumn.weight = 1;
        leftColumn.add(meters[0]);
        leftColumn.add(meters[1]);
        root.add(leftColumn.build());
        LayoutBuilder center = new Column(4, 0.0F);
        center.add(activeControl);
        center.add(levelControl);
        center.add(new Spacer(context));
        // effect must already be set here. Its height is twice the limit switch's measured height,
        // so a 20-high switch gives 40.
        effect.setHeight(2F * limitControl.measure().height);
        center.add(effect);
        center.add(new Spacer(context));
        center.add(insertControl);
        center.add(panControl);
        LayoutBuilder toggleRow = new Row(0, 0.0F);
        toggleRow.add(limitControl);
        toggleRow.add(compControl);
        center.add(toggleRow.build());
        root.add(center.build());
        LayoutBuilder rightColumn = new Column(0, Dimens.rowHeight);
        rightColumn.weight = 1;
        rightColumn.add(meters[2]);
        rightColumn.add(meters[3]);
        root.add(rightColumn.build());
        root.build();
        // The row is built first and then given the center column's measured height, so the whole
        // row is as tall as the center content.
        root.setHeight(center.measure().height);
        // The row is made scrollable, then combined with the header bar, then wrapped as a card.
        return new CardLayout(new HeaderLayout(new ScrollLayout(root).build(), headerControl)).build();
    }

    protected T effect;
    private final HeaderBar headerControl;
    protected final ChannelStrip activeControl;
    protected final Dial insertControl;
    protected final ChannelStrip limitControl;
    protected final Dial levelControl;
    protected final Dial panControl;
    protected final ChannelStrip compControl;
    protected final SignalMeter meters[];

    public static final class StripImpl extends FxBankBase<LevelMeter> {

        public StripImpl(AppContext context, ScaleTable scaleTable) {
            super(context);
            effect = new LevelMeter(context, scaleTable, (byte) 0);
            addChild(effect);
        }

        /**
         * In stereo, all four meters are bound to the left and right input and output. Otherwise
         * only meters 0 and 2 stay visible, and they follow the side that secondInput picks.
         */
        public final void applyParams(FxBankParams params, FxChannelInfo info, boolean secondInput, boolean stereo) {
            if (stereo) {
                meters[0].bind(info.inMeterLeft);
                meters[1].bind(info.inMeterRight);
                meters[2].bind(info.outMeterLeft);
                meters[3].bind(info.outMeterRight);
            } else {
                meters[1].setVisible(false);
                meters[3].setVisible(false);
                if (secondInput) {
                    meters[0].bind(info.inMeterRight);
                    meters[2].bind(info.outMeterRight);
                } else {
                    meters[0].bind(info.inMeterLeft);
                    meters[2].bind(info.outMeterLeft);
                }
            }
            activeControl.bind(params.active);
            levelControl.bind(params.level);
            insertControl.bind(params.insert);
            // Comp and limit both follow the one mode parameter through ValueMatch, with their two
            // arguments swapped.
            compControl.bind(new ValueMatch(params.mode, 0, 1));
            limitControl.bind(new ValueMatch(params.mode, 1, 0));
            panControl.bind(params.pan);
            // The second input reads the next gain slot, so gainIndex 6 becomes 7.
            int i = info.gainIndex;
            if (secondInput)
                i++;
            effect.bind(info.gainLevels, i);
        }
    }

}
