/*
 * Feeds a channel strip's one or two level cells from subscribed meter banks. attach adds one cell
 * per holder to the strip (two in dual chain), so dualChain must be set before attach. refresh
 * drops the old subscriptions and then subscribes the banks for the strip's current channel; each
 * bank's listener copies that channel's entry into its holder. release removes the listeners and
 * sets both holders to 0.
 */
package lorviDex.metering;

import lorviDex.connection.Subscriptions;
import lorviDex.context.AppContext.Kind;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.ChannelCell;

/**
 * The input meter of a channel strip: the level of the strip's channel in the meter bank source
 * (before the fader), in dual chain also after the fader (bank "channels"). attach adds its cells
 * to the strip; refresh follows the strip's channel.
 */
public class InputMeter {

	public String source;
	public boolean dualChain;
	private final Subscriptions feed;
	private final Observables<Float> input = Observables.of(0f);
	private final Observables<Float> output = Observables.of(0f);
	/**
	 * Each listener copies one bank entry into its own holder; keeping the listeners as fields
	 * lets release remove the same instances that refresh added.
	 */
	private final ChangeListener<Object> inputs = (v, s) -> pick(v, input);
	private final ChangeListener<Object> outputs = (v, s) -> pick(v, output);
	private Observable<float[]> inputBank;
	private Observable<float[]> outputBank;
	private ChannelStrip strip;
	private int index;

	public InputMeter(Subscriptions feed) {
		this.feed = feed;
	}

	public void attach(ChannelStrip strip) {
		this.strip = strip;
		for (Observables<Float> level : dualChain ? new Observables[] { input, output } : new Observables[] { input }) {
			ChannelCell cell = new ChannelCell(strip.context, null);
			cell.bind(level);
			strip.addChild(cell);
		}
	}

	public void refresh() {
		// Releasing first keeps a repeated refresh from stacking listeners on the old banks.
		release();
		lorviDex.context.AppContext c = strip == null ? null : strip.channel;
		if (c != null && feed != null) {
			index = c.index;
			// Only input, aux and return channels subscribe the source bank; for other kinds the
			// input holder stays at the 0 that release set.
			if (c.kind == Kind.INPUT || c.kind == Kind.AUX || c.kind == Kind.RETURN) {
				(inputBank = feed.subscribe(source)).addListener(inputs);
			}
			if (dualChain) {
				(outputBank = feed.subscribe("channels")).addListener(outputs);
			}
		}
	}

	private void pick(Object levels, Observables<Float> level) {
		float[] v = (float[]) levels;
		// An index past the bank's end shows 0, e.g. index 40 in a 32-entry bank.
		level.update(index < v.length ? v[index] : 0f, null, level);
	}

	public void release() {
		if (inputBank != null) {
			inputBank.removeListener(inputs);
		}
		if (outputBank != null) {
			outputBank.removeListener(outputs);
		}
		inputBank = null;
		outputBank = null;
		input.update(0f, null, input);
		output.update(0f, null, output);
	}
}
