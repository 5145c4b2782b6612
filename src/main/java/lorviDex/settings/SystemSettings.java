/*
 * Registers the four link switches of a family-B console through ConsoleSetup.param, all starting
 * false, and keeps each registered parameter in a final field. The addresses are the same
 * /setup/link ones that ConsoleSetup.LinkPrefs registers for family A, under different field
 * names.
 */
package lorviDex.settings;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * What follows along when two channels of a family-B console are linked: {@code /setup/link/ha}
 * (preamp), {@code /setup/link/eq}, {@code /setup/link/dyn} and {@code /setup/link/fader} (fader
 * and mute) boolean (false).
 */
public class SystemSettings {

	public final Parameter<Boolean> preamp;
	public final Parameter<Boolean> eq;
	public final Parameter<Boolean> dyn;
	public final Parameter<Boolean> fader;

	public SystemSettings(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		preamp = ConsoleSetup.param(r, "/setup/link/ha", false);
		eq = ConsoleSetup.param(r, "/setup/link/eq", false);
		dyn = ConsoleSetup.param(r, "/setup/link/dyn", false);
		fader = ConsoleSetup.param(r, "/setup/link/fader", false);
	}
}
