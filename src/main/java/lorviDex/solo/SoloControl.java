/*
 * Turns solo off across the console by publishing false to the solo address under every channel's
 * root address. clear is another name for clearAll.
 */
package lorviDex.solo;

import lorviDex.context.AppContext;
import lorviDex.processor.ProcessorContext;

/**
 * The console's solo switches: each channel has one at {@code <prefix>/mix/solo} (boolean,
 * false at power-on). Clearing sends false to every channel's switch.
 */
public final class SoloControl {

	private final ProcessorContext<?> console;

	public SoloControl(ProcessorContext<?> console) {
		this.console = console;
	}

	/** Turns the solo of every channel off. */
	public void clearAll() {
		for (AppContext c : console.channels) {
			// Sent to every channel whether or not its solo is on.
			console.parameters.publish(c.rootNode.address + "/mix/solo", Boolean.FALSE);
		}
	}

	public void clear() {
		clearAll();
	}
}
