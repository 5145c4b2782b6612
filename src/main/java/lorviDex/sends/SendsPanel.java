/*
 * Holds a fixed number of Row children, each made of a bus-name button, a SendFader and a Meter.
 * bind maps row i to steps[i + offset], pointing the fader at the channel's send with that step's
 * index and the meter at that bus's level; rows past the end are blanked. A tap on a name reports
 * the bus index stored in that row's meter.
 */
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

	public interface Listener {
		void onChannelSelected(int channel);

		void onMeterChanged(Meter meter);
	}

	public boolean labelsVisible = true;
	public boolean across;
	private final Listener listener;

	public SendsPanel(Gui gui, int count, Listener listener) {
		super(gui);
		this.listener = listener;
		for (int i = 0; i < count; i++) {
			addChild(new Row(gui));
		}
	}

	public void bind(ProcessorContext<?> processor, AppContext channel, ScaleStep<AppContext>[] steps, int offset) {
		for (int i = 0; i < getChildren().size(); i++) {
			Row row = (Row) getChildren().get(i);
			// Rows beyond the steps get an empty name, a null fader source (which hides the fader)
			// and no meter.
			ScaleStep<AppContext> step = i + offset < steps.length ? steps[i + offset] : null;
			row.name.setText(step == null ? "" : step.toString());
			row.fader.bind(step == null ? null : channel.sends[step.index]);
			// labelsVisible is read only here, so a change to it takes effect on the next bind.
			row.fader.setDisplayMode(labelsVisible);
			row.meter.unbind();
			if (step != null) {
				// The meter's channel also serves as the bus index that the name button reports.
				row.meter.channel = step.value.index;
				row.meter.bind(step.value.meter.getLevel());
				listener.onMeterChanged(row.meter);
			}
		}
	}

	@Override
	public void layout() {
		int n = getChildren().size();
		// Rows share the length equally, and each loses Dimens.border at its far edge as a
		// separator.
		float step = (across ? width : height) / Math.max(1, n);
		for (int i = 0; i < n; i++) {
			if (across) {
				getChildren().get(i).setBounds(x + i * step, y, step - Dimens.border, height);
			} else {
				getChildren().get(i).setBounds(x, y + i * step, width, step - Dimens.border);
			}
		}
	}

	final class Row extends View {

		final Button name;
		final SendFader fader;
		final Meter meter;

		Row(Gui gui) {
			super(gui);
			meter = new Meter(gui, gui.processor);
			name = new Button(gui, "", 0);
			name.clickListener = id -> listener.onChannelSelected(meter.channel);
			fader = new SendFader(gui);
			addChild(name);
			addChild(fader);
			addChild(meter);
		}

		@Override
		public void layout() {
			float m = Math.min(Dimens.unit * 6f, width / 10f);
			// Across, the name is a band one button high above the fader and meter; otherwise the
			// name takes 45% of the width on the left, less a gap.
			float n = across ? Dimens.buttonHeight : width * 0.45f;
			name.setBounds(x, y, across ? width : n - Dimens.gap, across ? n : height);
			float top = across ? y + n + Dimens.gap : y;
			fader.setBounds(across ? x : x + n, top, width - (across ? 0 : n) - m - Dimens.gap, y + height - top);
			meter.setBounds(x + width - m, top, m, y + height - top);
		}
	}
}
