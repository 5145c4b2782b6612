/*
 * Holds one patch point's source as a local observable, which starts at 4096 (unassigned).
 */
package lorviDex.processor;

import lorviDex.observable.Observables;

/**
 * One point of a console's input patch: which source code feeds it (4096 = unassigned). The whole
 * patch travels as one packet (dp.MixerRouting), so the source is a local value.
 */
public final class Strip {

	public final Input input = new Input();

	/** The strip's input. */
	public static final class Input {
		/**
		 * Each Input has its own observable, so strips never share a value.
		 */
		public final Observables<Integer> source = new Observables<Integer>(4096);
	}
}
