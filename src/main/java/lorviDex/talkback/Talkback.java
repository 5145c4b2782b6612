/*
 * Builds the list of talkback destinations and the parameters of one talkback route.
 * getChannelNames orders the destinations so that a route's integer mask can be read bit by bit
 * against that list. Settings registers five parameters under a caller-given prefix in the
 * processor's registry. The level uses the monitor level scale; the rest come from
 * ConsoleSetup.param with their defaults.
 */
package lorviDex.talkback;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * Talkback routes: where the talkback microphone goes. The destinations are the buses and then the
 * mains, in the console's channel order.
 */
public final class Talkback {

	/**
	 * Static helpers only, never instantiated.
	 */
	private Talkback() {
	}

	/** The names of the talkback destinations, bit i of a route's channel mask being name i. */
	public static String[] getChannelNames(ProcessorContext<?> processor) {
		List<String> names = new ArrayList<>();
		// Two passes over the channels, first every bus and then every main, each in the
		// processor's own order. With two buses and one main, bit 0 is the first bus, bit 1 the
		// second bus and bit 2 the main.
		for (AppContext.Kind kind : new AppContext.Kind[] { AppContext.Kind.BUS, AppContext.Kind.MAIN }) {
			for (AppContext c : processor.channels) {
				if (c.kind == kind) {
					names.add(c.toString());
				}
			}
		}
		// Channels of any other kind are left out, so they have no bit.
		return names.toArray(new String[0]);
	}

	/**
	 * One talkback route below its prefix: {@code level} float dB (0), {@code autodim} and
	 * {@code latch} boolean (false), {@code dest} int, the mask of destinations (0), and
	 * {@code on} boolean, talking now (false).
	 */
	public static class Settings {
		public final Parameter<Float> level;
		public final Parameter<Boolean> autoDim;
		public final Parameter<Boolean> latch;
		public final Parameter<Integer> channelMask;
		public final Parameter<Boolean> talk;

		public Settings(ProcessorContext<?> context, String prefix) {
			// All five parameters go into the same registry under prefix + "/name" paths, so two
			// routes need different prefixes.
			SyncRegistry r = context.parameters;
			// Registered explicitly with the monitor level scale and a default of 0 dB, unlike the
			// plain typed parameters below.
			level = r.register(r.create(prefix + "/level", context.scales.monitorLevelScale(), 0f));
			autoDim = ConsoleSetup.param(r, prefix + "/autodim", false);
			latch = ConsoleSetup.param(r, prefix + "/latch", false);
			// Defaults to 0, meaning no destination bit set.
			channelMask = ConsoleSetup.param(r, prefix + "/dest", 0);
			talk = ConsoleSetup.param(r, prefix + "/on", false);
		}
	}
}
