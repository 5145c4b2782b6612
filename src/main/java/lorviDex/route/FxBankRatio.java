/*
 * Builds a scrollable effect panel with a left meter column, a right meter column and a center
 * column. The center holds four needle dials, a Ratio label followed by five choice buttons, and a
 * generic inner effect meter. BankImpl does the wiring. applyRouting picks meters and a parameter
 * set from the FxParams it receives. applyBank binds the dials and fills the choice buttons from
 * the ratio parameter's choice list. The inner LevelMeter follows one gain level. The subclass
 * constructor assigns that meter, and it must exist before createLayout, which sizes it from the
 * button row.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.binding.ValueMatch;
import lorviDex.controls.ChannelStrip;
import lorviDex.channel.Channel;
import lorviDex.choice.Choice;
import lorviDex.processor.ProcessorContext;
import lorviDex.dial.Dial;
import lorviDex.fxmodel.RatioBankParams;
import lorviDex.fxmodel.StereoRatioParams;
import lorviDex.fxparams.FxParams;
import lorviDex.header.HeaderBar;
import lorviDex.label.Label;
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
import lorviDex.gauge.NeedleDial;
import lorviDex.gauge.WheelNeedle;
import lorviDex.panel.PanelView;
import lorviDex.scale.ScaleTable;
import lorviDex.spacer.Spacer;
import lorviDex.state.ConsoleState;
import lorviDex.theme.Dimens;
import lorviDex.ticks.TickMarks;
import lorviDex.units.DbScale;
import lorviDex.view.ViewNode;

public class FxBankRatio<T extends MeterView> extends PanelView {
    public static final class BankImpl extends FxBankRatio<LevelMeter> {

        /**
         * A StereoRatioParams holds separate primary and secondary banks, so only one side is
         * shown: meters 1 and 3 are hidden, and secondInput selects both the meter side and the
         * bank. Any other params must be a RatioBankParams, or the cast throws ClassCastException;
         * in that case all four meters are bound.
         */
        public final void applyRouting(FxParams params, FxChannelInfo info, boolean secondInput) {
            if (params instanceof StereoRatioParams) {
                meters[1].setVisible(false);
                meters[3].setVisible(false);
                if (secondInput) {
                    meters[0].bind(info.inMeterRight);
                    meters[2].bind(info.outMeterRight);
                    applyBank(((StereoRatioParams) params).secondary);
                } else {
                    meters[0].bind(info.inMeterLeft);
                    meters[2].bind(info.outMeterLeft);
                    applyBank(((StereoRatioParams) params).primary);
                }
            } else {
                meters[0].bind(info.inMeterLeft);
                meters[1].bind(info.inMeterRight);
                meters[2].bind(info.outMeterLeft);
                meters[3].bind(info.outMeterRight);
                applyBank((RatioBankParams) params);
            }
            // The second input uses the next gain slot, so gainIndex 2 becomes 3.
            int i = info.gainIndex;
            if (secondInput)
                i++;
            innerEffect.bind(info.gainLevels, i);
        }

        private void applyBank(RatioBankParams params) {
            activeControl.bind(params.active);
            panControl.bind(params.pan);
            levelControl.bind(params.level);
            insertControl.bind(params.insert);
            limitControl.bind(params.limit);
            // Each ratio choice gets one button, labelled with the choice and selected when the
            // ratio equals its position. Only five buttons exist, so the range is expected to hold
            // at most five choices. With fewer, the remaining buttons keep their earlier text and
            // binding.
            Choice choices[] = params.ratio.range().choices();
            for (int i = 0; i < choices.length; i++) {
                ChannelStrip band = bandControls[i];
                band.setText(choices[i].label);
                band.bind(new ValueMatch(params.ratio, i));
            }

        }

        public BankImpl(AppContext context, ScaleTable scaleTable) {
            super(context);
            innerEffect = new LevelMeter(context, scaleTable);
            addChild(innerEffect);
        }
    }

    public FxBankRatio(AppContext context) {
        super(context);
        meters = new SignalMeter[4];
        ratioControl = new Label(context, "Ratio");
        activeControl = new ChannelStrip(context, "Active");
        panControl = new NeedleDial(context);
        levelControl = new NeedleDial(context);
        insertControl = new WheelNeedle(context);
        limitControl = new WheelNeedle(context);
        // These five ratio choice buttons are labelled and bound later by applyBank.
        bandControls = new ChannelStrip[5];
        headerControl = new HeaderBar(context);
        // The pan and level dials get 17 evenly spaced ticks, and the insert and limit dials get
        // 7.
        panControl.setTicks(new TickMarks.Uniform(context, 17));
        levelControl.setTicks(new TickMarks.Uniform(context, 17));
        insertControl.setTicks(new TickMarks.Uniform(context, 7));
        limitControl.setTicks(new TickMarks.Uniform(context, 7));
        addChild(headerControl);
        addChild(activeControl);
        addChild(panControl);
        addChild(levelControl);
        addChild(ratioControl);
        addChild(insertControl);
        addChild(limitControl);
        for (int i = 0; i < bandControls.length; i++) {
            ChannelStrip band = new ChannelStrip(context, "");
            // Each choice button is half the standard button height.
            band.setHeight(0.5F * Dimens.buttonHeight);
            addChild(band);
            bandControls[i] = band;
        }

        DbScale dbScale = new DbScale();
        // All four meters share one DbScale. Meters 0 and 1 form the left column and 2 and 3 the
        // right.
        for (int j = 0; j < meters.length; j++) {
            SignalMeter meter = new SignalMeter(context, null);
            meter.setScale(dbScale);
            addChild(meter);
            meters[j] = meter;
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
        center.add(panControl);
        center.add(levelControl);
        LayoutBuilder needleRow = new Row(0, 0.0F);
        needleRow.add(insertControl);
        needleRow.add(limitControl);
        center.add(needleRow.build());
        LayoutBuilder ratioRow = new Row(0, 0.0F);
        ratioRow.add(ratioControl);
        for (ChannelStrip band : bandControls) {
            ratioRow.add(band);
        }

        center.add(ratioRow.build());
        // The inner meter takes the measured height of the Ratio row, so that row must be built
        // before this line.
        innerEffect.setHeight(ratioRow.measure().height);
        center.add(new Spacer(context));
        center.add(innerEffect);
        root.add(center.build());
        LayoutBuilder rightColumn = new Column(0, Dimens.rowHeight);
        rightColumn.weight = 1;
        rightColumn.add(meters[2]);
        rightColumn.add(meters[3]);
        root.add(rightColumn.build());
        root.build();
        // After building, the row's height is set to match the center column, which holds the
        // dials, the Ratio row and the inner meter.
        root.setHeight(center.measure().height);
        return new CardLayout(new HeaderLayout(new ScrollLayout(root).build(), headerControl)).build();
    }

    protected T innerEffect;
    private final HeaderBar headerControl;
    final ChannelStrip activeControl;
    protected final ChannelStrip[] bandControls;
    protected final Dial insertControl;
    protected final Dial limitControl;
    protected final Dial levelControl;
    protected final Dial panControl;
    private final Label ratioControl;
    protected final SignalMeter meters[];
}
