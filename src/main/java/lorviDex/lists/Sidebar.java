/*
 * Pairs an open switch with a SendsPanel sized for the most sends any channel has. Whenever the
 * open state or the source channel changes, it looks up the channel, asks its scale for steps and
 * rebinds the panel, showing the panel only while open. A bus tapped in the panel is matched
 * against the steps and toggles target between that step's number and 0.
 */
package lorviDex.lists;

import lorviDex.app.AppContext;
import lorviDex.context.SendScale;
import lorviDex.controls.ChannelStrip;
import lorviDex.display.Meter;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleStep;
import lorviDex.sends.SendsPanel;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The sends of the selected channel beside the mixer. Its "Sends" switch opens and closes the
 * panel of the channel's sends (in a column, or across for orientation 1); a tap on a bus there
 * makes the faders show the sends to it.
 */
public class Sidebar extends View implements ChangeListener<Object>, SendsPanel.Listener {

	private final ProcessorContext<?> console;
	/**
	 * Starts open; the switch writes it, and this view's listener reruns dataChanged.
	 */
	private final Observables<Boolean> open = Observables.of(true);
	private final ChannelStrip openSwitch;
	private final SendsPanel sends;
	private Observable<Integer> source;
	private Observable<Integer> target;
	private ScaleStep<lorviDex.context.AppContext>[] steps;

	public Sidebar(AppContext context, ProcessorContext<?> console, int orientation) {
		super(context);
		this.console = console;
		openSwitch = new ChannelStrip(context, "Sends");
		openSwitch.bind(open);
		open.addListener(this);
		int buses = 0;
		for (lorviDex.context.AppContext c : console.channels) {
			buses = Math.max(buses, c.sends.length);
		}
		sends = new SendsPanel(this.context, buses, this);
		sends.across = orientation == 1;
		addChild(openSwitch);
		addChild(sends);
	}

	/** Shows the sends of the channel source names; a bus tapped becomes target. */
	public void bind(Observable<Integer> source, Observable<Integer> target) {
		this.source = source;
		this.target = target;
		source.addListener(this);
		// Runs once at bind so the panel shows the channel already selected.
		dataChanged(null, null);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		Integer s = source == null ? null : source.get();
		// An index that is null or outside the console's channels leaves no channel, which gives
		// no steps.
		lorviDex.context.AppContext c = s != null && s >= 0 && s < console.channels.length ? console.channels[s] : null;
		SendScale scale = c == null ? null : c.scale;
		steps = scale == null ? new ScaleStep[0] : scale.getSteps(console);
		sends.bind(console, c, steps, 0);
		sends.setVisible(open.get());
	}

	@Override
	public void onChannelSelected(int channel) {
		for (ScaleStep<lorviDex.context.AppContext> step : steps) {
			if (step.value.index == channel) {
				// Target is the step index plus one, since 0 means the mix: step 2 sets 3, and a
				// second tap on it sets 0.
				target.set(target.get() == step.index + 1 ? 0 : step.index + 1, this);
			}
		}
	}

	@Override
	public void onMeterChanged(Meter meter) {
	}

	@Override
	public void detach() {
		open.removeListener(this);
		if (source != null) {
			source.removeListener(this);
		}
		super.detach();
	}

	@Override
	public void layout() {
		openSwitch.setBounds(x, y, width, Dimens.buttonHeight);
		sends.setBounds(x, y + Dimens.buttonHeight + Dimens.gap, width, height - Dimens.buttonHeight - Dimens.gap);
	}
}
