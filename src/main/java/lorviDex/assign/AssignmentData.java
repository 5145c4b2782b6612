/*
 * Builds one Entry per assignable button, each over a console parameter created with its power-on
 * function. An Entry resolves its function to a channel and relays function changes through its
 * own changed value, which AssignmentSlot listens to.
 */
package lorviDex.assign;

import lorviDex.context.AppContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The console's assignable buttons: three banks (A, B, C) of eight, entries[bank * 8 + n]. What
 * a button does is its function, {@code /assign/<a|b|c>/<1..8>} int: 0 nothing, k switches
 * channel k - 1 (in the console's channel order) on and off. Power-on: bank A the first eight
 * channels, bank B the first eight buses, bank C the last eight channels.
 */
public class AssignmentData {

	public static final int BANKS = 3;
	public static final int BUTTONS = 8;

	public final Entry[] entries = new Entry[BANKS * BUTTONS];

	public AssignmentData(ProcessorContext<?> context) {
		for (int i = 0; i < entries.length; i++) {
			// The bank letter comes from i / 8 and the button number from i % 8 + 1, so i = 10
			// gives /assign/b/3.
			String address = "/assign/" + (char) ('a' + i / BUTTONS) + "/" + (i % BUTTONS + 1);
			entries[i] = new Entry(context, ConsoleSetup.param(context.parameters, address, defaultFunction(context, i)));
		}
	}

	/** The function a button has at power-on (see the class comment). */
	public static int defaultFunction(ProcessorContext<?> context, int button) {
		int n = button % BUTTONS;
		switch (button / BUTTONS) {
			case 0:
				// Bank A: with 6 channels, buttons n = 6 and 7 get 0 (nothing).
				return n < context.channels.length ? n + 1 : 0;
			case 1:
				int bus = context.channelMap.auxBuses.start + n;
				// Bank B: with aux buses starting at 16 and a count of 4, n = 2 gives 19 (channel
				// 18) and n = 5 gives 0.
				return n < context.channelMap.auxBuses.count ? bus + 1 : 0;
			default:
				// Bank C: with 32 channels, n = 0 gives 25 (channel index 24) and n = 7 gives 32.
				// With fewer than 8 channels, the first buttons get 0.
				int last = context.channels.length - BUTTONS + n;
				return last >= 0 ? last + 1 : 0;
		}
	}

	/**
	 * One button: its function and what it switches now (the target follows the function), and
	 * its label.
	 */
	public static final class Entry implements ChangeListener<Integer> {
		public final Parameter<Integer> function;
		/** Told when the button switches something else. */
		public final Observables<Entry> changed = Observables.of(this);
		private final ProcessorContext<?> context;

		Entry(ProcessorContext<?> context, Parameter<Integer> function) {
			this.context = context;
			this.function = function;
			function.addListener(this);
		}

		/** The channel the button switches, or null. */
		public AppContext getChannel() {
			Integer f = function.get();
			// A function of 0, below 0 or past the channel count gives null, so the array is
			// indexed only in range.
			return f == null || f < 1 || f > context.channels.length ? null : context.channels[f - 1];
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			// The entry is sent, not the new value, so listeners read getChannel again.
			changed.set(this, sender);
		}
	}
}
