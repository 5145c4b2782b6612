package lorviDex.sends;

import lorviDex.buttons.Button;
import lorviDex.context.AppContext;
import lorviDex.display.Meter;
import lorviDex.gui.Gui;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleStep;
import lorviDex.send.SendFader;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A channel's sends, one row per step (a bus): the bus name (a tap tells the listener the bus),
 * the send fader and the bus's level meter. labelsVisible shows each send's value under it.
 */
public class SendsPanel extends lorviDex.view.ViewGroup {

    /** Hears a tapped bus and each meter bound to a bus. */
    public interface Listener {
        void onChannelSelected(int channel);

        void onMeterChanged(Meter meter);
    }

    public boolean labelsVisible = true;
    private final Listener listener;

    public SendsPanel(Gui gui, int count, Listener listener) {
        super(gui);
        this.listener = listener;
        for (int i = 0; i < count; i++) {
            addChild(new Row(gui));
        }
    }

    /** Shows the channel's sends of the steps, from step offset on. */
    public void bind(ProcessorContext<?> processor, AppContext channel, ScaleStep<AppContext>[] steps, int offset) {
        for (int i = 0; i < getChildren().size(); i++) {
            Row row = (Row) getChildren().get(i);
            ScaleStep<AppContext> step = i + offset < steps.length ? steps[i + offset] : null;
            row.name.setText(step == null ? "" : step.toString());
            row.fader.bind(step == null ? null : channel.sends[step.index]);
            row.fader.setDisplayMode(labelsVisible);
            row.meter.unbind();
            if (step != null) {
                row.meter.channel = step.value.index;
                row.meter.bind(step.value.meter.getLevel());
                listener.onMeterChanged(row.meter);
            }
        }
    }

    @Override
    public void layout() {
        int n = getChildren().size();
        float h = height / Math.max(1, n);
        for (int i = 0; i < n; i++) {
            getChildren().get(i).setBounds(x, y + i * h, width, h - Dimens.border);
        }
    }

    final class Row extends View {

        final Button name;
        final SendFader fader;
        final Meter meter;

        Row(Gui gui) {
            super(gui);
            name = new Button(gui, "", 0);
            name.clickListener = id -> listener.onChannelSelected(meter.channel);
            fader = new SendFader(gui);
            meter = new Meter(gui, gui.processor);
            addChild(name);
            addChild(fader);
            addChild(meter);
        }

        @Override
        public void layout() {
            float n = width * 0.3f;
            float m = Math.min(Dimens.unit * 6f, width / 10f);
            name.setBounds(x, y, n - Dimens.gap, height);
            fader.setBounds(x + n, y, width - n - m - Dimens.gap, height);
            meter.setBounds(x + width - m, y, m, height);
        }
    }
}
