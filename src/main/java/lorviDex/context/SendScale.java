/*
 * Builds one picker step per send of a channel. Send i maps to processor channel first + i, so
 * first 4 with count 3 gives steps for channels 4, 5 and 6, carrying 0, 1 and 2.
 */
package lorviDex.context;

import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleStep;

/**
 * The buses a channel sends to (its send i goes to the channel first + i), one step per send.
 */
public final class SendScale {

	private final int first;
	private final int count;

	public SendScale(int first, int count) {
		this.first = first;
		this.count = count;
	}

	/** One step per send: the target bus (its name as label) and the send's index. */
	@SuppressWarnings("unchecked")
	public ScaleStep<AppContext>[] getSteps(ProcessorContext<?> processor) {
		ScaleStep<AppContext>[] steps = new ScaleStep[count];
		for (int i = 0; i < count; i++) {
			// first + count must not pass the console's channel count, or the array read throws.
			steps[i] = ScaleStep.of(processor.channels[first + i], i);
		}
		return steps;
	}
}
