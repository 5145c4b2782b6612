/*
 * Adds a name string parameter at /setup/name to the console config, created from the context's
 * parameters once the base config is built.
 */
package lorviDex.mixer;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The setup of a console that carries a name: {@code /setup/name} string ("").
 */
public class NamedConsoleConfig extends ConsoleConfig {

	public final Parameter<String> name;

	public NamedConsoleConfig(ProcessorContext<?> context) {
		super(context);
		name = ConsoleSetup.param(context.parameters, "/setup/name", "");
	}
}
