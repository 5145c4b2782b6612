/*
 * Editor that pairs a meter view with a limiter control for a routing effect. process refreshes
 * the session mixer and registers this editor for a remote id when the remote link is enabled. It
 * then attaches a fresh signal tap to the meter and the run context to the limiter. layout puts
 * the limiter to the left of the meter.
 */
package lorviDex.channel3;

import lorviDex.effects.RoutingEffect;

public final class Routing extends lorviDex.editor.EffectEditor {
    private final lorviDex.display.MeterView meter;
    private final lorviDex.limiter.LimiterControl limiter;

    public Routing(lorviDex.ui.UiContext uiContext, lorviDex.graphics.Atlas atlas) {
        super(uiContext);

        this.meter = new lorviDex.display.MeterView(uiContext);
        // The limiter is given the meter's signal, so the meter must be built first.
        this.limiter = new lorviDex.limiter.LimiterControl(uiContext, atlas, this.meter.signal);

        this.addChild(this.meter);
        this.addChild(this.limiter);
    }

    @Override
    public final void setActive(boolean active) {
        this.meter.setActive(active);
    }

    @Override
    public final void process(lorviDex.effects.Effect effect, lorviDex.mixer.FxChannelInfo channel, int slot) {
        // Other effect types return before anything is refreshed or attached.
        if (!(effect instanceof RoutingEffect)) {
            return;
        }
        RoutingEffect params = (RoutingEffect)effect;
        lorviDex.processor.ProcessorContext runContext = runtime.context;
        runContext.session().mixer().refresh();

        lorviDex.remote.RemoteLink net = runContext.remote;
        if (net != null && net.enabled.value().booleanValue()) {
            // stereo effects take a pair of remote ids from 74, mono ones a single id from 90
            int widgetId;
            if (params.channels > 1) {
                // For example, stereo channel 3 gives 74 + (3 << 1) = 80, or 81 in slot 1, and a
                // mono channel 3 gets 93.
                widgetId = 74 + (channel.number << 1);
                if (slot == 1) {
                    widgetId++;
                }
            } else {
                widgetId = 90 + channel.number;
            }
            net.controls.register(widgetId, this);
        }

        boolean secondSlot = slot == 1;
        lorviDex.analysis.SignalTap buffer = new lorviDex.analysis.SignalTap(params, secondSlot);
        this.meter.attach(buffer, runContext, runtime.scheduler);
        this.limiter.attach(runContext);
    }

    @Override
    public final void layout() {
        lorviDex.layout.BorderBox row = new lorviDex.layout.BorderBox(0.0f);
        row.setLeft(this.limiter);
        row.center = this.meter;
        row.pack();
        row.setBounds(this.left, this.top, this.width, this.height);
    }
}
