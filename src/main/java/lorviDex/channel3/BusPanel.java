/*
 * Editor panel that shows an effect's float parameters as two banks of gauges, plus four level
 * meters for the mixer channel. The constructor creates every child once and sizes the gauge
 * arrays. process binds the first inputMeters.length parameters to the upper gauges and the
 * following ones to the lower gauges, then ties the meters to the channel. layout rebuilds the box
 * tree on each call, placing meters 0 and 1 on the left, 2 and 3 on the right, and the two gauge
 * groups framed by bypassRoute in the centre.
 */
package lorviDex.channel3;

public class BusPanel extends lorviDex.editor.EffectEditor {
    /**
     * Fixed at four meters, and layout reads indices 0 to 3 directly, so changing the length needs
     * matching layout changes.
     */
    protected final lorviDex.meter.LevelMeter[] filters = new lorviDex.meter.LevelMeter[4];
    protected final lorviDex.panel.BackgroundPanel bypassRoute = new lorviDex.panel.BackgroundPanel(this.ui);
    protected final lorviDex.gauge.ParamGauge[] inputMeters;
    protected final lorviDex.gauge.ParamGauge[] outputMeters;

    public BusPanel(lorviDex.ui.UiContext uiContext, int inputs, int outputs) {
        super(uiContext);
        this.addChild(this.bypassRoute);
        // Array sizes are fixed here, and process later relies on the effect having at least
        // inputs + outputs parameters; otherwise the second bind loop indexes past the end of
        // params.
        this.inputMeters = new lorviDex.gauge.ParamGauge[inputs];
        this.outputMeters = new lorviDex.gauge.ParamGauge[outputs];
        lorviDex.processor.ProcessorContext runContext = runtime.context;
        for (int i = 0; i < this.filters.length; ++i) {
            this.filters[i] = new lorviDex.meter.LevelMeter(uiContext, runContext);
            this.addChild(this.filters[i]);
        }
        for (int i = 0; i < this.inputMeters.length; ++i) {
            lorviDex.gauge.ParamGauge strip = new lorviDex.gauge.ParamGauge(uiContext);
            this.addChild(strip);
            this.inputMeters[i] = strip;
        }
        for (int i = 0; i < this.outputMeters.length; ++i) {
            lorviDex.gauge.ParamGauge strip = new lorviDex.gauge.ParamGauge(uiContext);
            this.addChild(strip);
            this.outputMeters[i] = strip;
        }
    }

    public BusPanel(lorviDex.ui.UiContext uiContext, lorviDex.effects.Effect effect) {
        this(uiContext, effect.params().length);
    }

    // the first half of the parameters go to the upper group, the rest to the lower one
    protected BusPanel(lorviDex.ui.UiContext uiContext, int channels) {
        // Odd counts give the extra parameter to the lower group: 5 parameters give 5 / 2 = 2
        // upper gauges and 5 - 2 = 3 lower ones.
        this(uiContext, channels / 2, channels - channels / 2);
    }

    @Override
    public void process(lorviDex.effects.Effect effect, lorviDex.mixer.FxChannelInfo channel, int slot) {
        lorviDex.observable.Observable<Float>[] params = effect.params();
        for (int i = 0; i < this.inputMeters.length; ++i) {
            this.inputMeters[i].bind(params[i]);
        }
        // Lower gauges continue where the upper ones stop: with 2 upper gauges, lower gauge 0
        // binds params[2].
        int inputCount = this.inputMeters.length;
        for (int i = 0; i < this.outputMeters.length; ++i) {
            this.outputMeters[i].bind(params[inputCount + i]);
        }
        this.bindMeters(this.filters, channel);
    }

    @Override
    public void layout() {
        for (lorviDex.meter.LevelMeter filterEditor : this.filters) {
            // Half the panel height, so the two meters stacked in each side column fit together.
            filterEditor.setMaxHeight(this.height * 0.5f);
        }

        lorviDex.layout.SplitBox selectRow = new lorviDex.layout.SplitBox(2);
        lorviDex.layout.Box inputMeterRow = new lorviDex.layout.Column(4, lorviDex.metrics.Dimens.spacing);
        for (lorviDex.gauge.ParamGauge inputMeter : this.inputMeters) {
            inputMeterRow.add(inputMeter);
        }
        // The upper group takes weight 1.0 against 0.7 for the lower group in the split.
        selectRow.add(inputMeterRow.pack(), 1.0f);
        lorviDex.layout.Box outputMeterRow = new lorviDex.layout.Column(4, lorviDex.metrics.Dimens.spacing);
        for (lorviDex.gauge.ParamGauge outputMeter : this.outputMeters) {
            outputMeterRow.add(outputMeter);
        }
        selectRow.add(outputMeterRow.pack(), 0.7f);

        lorviDex.layout.BorderBox filterGrid = new lorviDex.layout.BorderBox(lorviDex.metrics.Dimens.spacing);
        lorviDex.layout.Box filterLeft = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        filterLeft.add(this.filters[0]);
        filterLeft.add(this.filters[1]);
        filterGrid.setLeft(filterLeft.pack());
        lorviDex.layout.Box filterRight = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        filterRight.add(this.filters[2]);
        filterRight.add(this.filters[3]);
        filterGrid.setRight(filterRight.pack());

        lorviDex.layout.Padding routeVisual = new lorviDex.layout.Padding(selectRow.pack());
        lorviDex.layout.PanelLayout routeControl = new lorviDex.layout.PanelLayout(routeVisual.pack(), this.bypassRoute);
        lorviDex.layout.CenterBox centerBox = new lorviDex.layout.CenterBox(routeControl.pack());
        filterGrid.center = centerBox.pack();

        filterGrid.pack().setBounds(this.left, this.top, this.width, this.height);
    }
}
