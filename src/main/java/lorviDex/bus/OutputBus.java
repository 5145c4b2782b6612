package lorviDex.bus;

import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.sync.SyncRegistry;

/**
 * The meter of a main output: the output's position in the meter bank {@code outputs}, taken
 * from the number that ends the output's path ({@code /outputs/main/03} is position 2). The
 * registry and attach flag are those of the output's slot; a meter is not registered (its bank is
 * subscribed when shown).
 */
public final class OutputBus extends MeterSource {

	public OutputBus(String path, ProcessorContext<?> context, SyncRegistry registry, boolean attach) {
		// The digits after the last slash are parsed, so a path not ending in digits throws
		// NumberFormatException; a path without a slash is parsed whole, because lastIndexOf
		// returns -1.
		super(context, "outputs", Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)) - 1);
	}
}
