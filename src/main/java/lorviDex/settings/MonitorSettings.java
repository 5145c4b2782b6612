/*
 * Registers the solo and monitor parameters in the context's registry: the switches and source go
 * through ConsoleSetup.param without a scale, while level, dim attenuation and trim are created
 * with the context's monitor-level, dim and trim scales. Each final field keeps its registered
 * parameter.
 */
package lorviDex.settings;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * The solo and monitor setup of a family-B console: {@code /setup/solo} boolean, a solo is on
 * (false); {@code /setup/solo/chafl} and {@code /setup/solo/busafl} boolean, channel and bus solos
 * listen after the fader (false); {@code /setup/monitor/level} float dB (0), {@code /dim}
 * boolean (false), {@code /dimatt} float dB -40..0 (-20), {@code /pfldim} boolean, dim while a
 * PFL solo is on (false), {@code /trim} float dB -18..18 (0), {@code /mono} boolean (false) and
 * {@code /src} int, a position in {@link #sourceNames()} (0).
 */
public class MonitorSettings {

	public final Parameter<Boolean> solo;
	public final Parameter<Boolean> chAfl;
	public final Parameter<Boolean> busAfl;
	public final Parameter<Float> level;
	public final Parameter<Boolean> dimOn;
	public final Parameter<Float> dimLevel;
	public final Parameter<Boolean> pflDimOn;
	public final Parameter<Float> trim;
	public final Parameter<Boolean> mono;
	public final Parameter<Integer> source;

	public MonitorSettings(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		solo = ConsoleSetup.param(r, "/setup/solo", false);
		chAfl = ConsoleSetup.param(r, "/setup/solo/chafl", false);
		busAfl = ConsoleSetup.param(r, "/setup/solo/busafl", false);
		level = r.register(r.create("/setup/monitor/level", context.scales.monitorLevelScale(), 0f));
		dimOn = ConsoleSetup.param(r, "/setup/monitor/dim", false);
		// Starts at -20f, the middle of the -40..0 range the dim attenuation takes.
		dimLevel = r.register(r.create("/setup/monitor/dimatt", context.scales.dimScale(), -20f));
		pflDimOn = ConsoleSetup.param(r, "/setup/monitor/pfldim", false);
		trim = r.register(r.create("/setup/monitor/trim", context.scales.trimScale(), 0f));
		mono = ConsoleSetup.param(r, "/setup/monitor/mono", false);
		source = ConsoleSetup.param(r, "/setup/monitor/src", 0);
	}

	/** What the monitor can listen to, by the value of source. */
	public String[] sourceNames() {
		return new String[] { "Main LR", "Bus 1/2", "Bus 3/4", "Bus 5/6" };
	}
}
