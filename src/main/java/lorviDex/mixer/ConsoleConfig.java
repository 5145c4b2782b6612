/*
 * Subclass that only passes the processor context to ConsoleSetup's constructor.
 */
package lorviDex.mixer;

import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The console setup module under the name the console tabs look it up by (see ConsoleSetup).
 */
public class ConsoleConfig extends ConsoleSetup {

	public ConsoleConfig(ProcessorContext<?> context) {
		super(context);
	}
}
