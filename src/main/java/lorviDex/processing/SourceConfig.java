/*
 * Finds which headamp feeds an input channel and keeps that answer current. of reads the channel's
 * source and looks up the input block that source falls in. For a local or AES50 block option, it
 * picks the headamp at that option's offset. subscribe wraps the result in a Subscription and
 * recomputes it whenever the source or any of the four blocks changes.
 */
package lorviDex.processing;

import lorviDex.binding.Subscription;
import lorviDex.context.AppContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * The preamp an input channel takes its signal from: its gain (level) and phantom power (active).
 * Sources 1-32 come through the input blocks ({@code /routing/in/1..4}); a block on a local or
 * AES50 group (options 0-15) reaches headamps {@code option * 8 ..}; other sources have none.
 */
public final class SourceConfig {

	private final Headamp headamp;

	/**
	 * Private, so a SourceConfig only comes from of, which always passes a headamp.
	 */
	private SourceConfig(Headamp headamp) {
		this.headamp = headamp;
	}

	public Observable<Float> level() {
		return headamp.getGain();
	}

	public Observable<Boolean> active() {
		return headamp.getSwitch();
	}

	public static SourceConfig of(ProcessorContext<?> pc, AppContext channel) {
		Integer source = channel.config.source == null ? null : channel.config.source.get();
		// Example: source 11 lies in block (11 - 1) / 8 + 1 = 2, so /routing/in/2 is read. A null
		// source, a source outside 1 to 32, or no headamps gives no block.
		Observable<?> block = source == null || source < 1 || source > 32 || pc.headamps.length == 0 ? null
				: pc.parameters.lookup("/routing/in/" + ((source - 1) / 8 + 1));
		// A missing block is treated as option 16, which the next line turns into null.
		int option = block == null ? 16 : (Integer) block.get();
		// Example: source 11 with block option 2 gives headamp 2 * 8 + (11 - 1) % 8 = 18; options
		// from 16 up return null.
		return option < 16 ? new SourceConfig(pc.headamps[option * 8 + (source - 1) % 8]) : null;
	}

	@SuppressWarnings("unchecked")
	public static Subscription<SourceConfig> subscribe(ProcessorContext<?> pc, AppContext channel, int kind) {
		// Blocks missing from the registry stay as null entries and are skipped below.
		Observable<?>[] watched = { channel.config.source, pc.parameters.lookup("/routing/in/1"),
			pc.parameters.lookup("/routing/in/2"), pc.parameters.lookup("/routing/in/3"),
			pc.parameters.lookup("/routing/in/4") };
		// A one-element array lets the listener lambda refer to the Subscription that is created
		// after it.
		Subscription<SourceConfig>[] s = new Subscription[1];
		// Each change recomputes the result from scratch and pushes it with pc as the sender.
		ChangeListener<Object> follow = (value, sender) -> s[0].set(of(pc, channel), pc);
		// The cleanup given to Subscription removes the same listener from every non-null watched
		// value.
		s[0] = new Subscription<>(of(pc, channel), () -> {
			for (Observable<?> o : watched) {
				if (o != null) {
					o.removeListener(follow);
				}
			}
		});
		for (Observable<?> o : watched) {
			if (o != null) {
				o.addListener(follow);
			}
		}
		return s[0];
	}
}
