/*
 * Registers the monitor parameters of a family-A console with the context's sync registry, keeps
 * their handles, and adds the two monitor meter sources. Float parameters are created on the
 * context's scales with their defaults; booleans and the source index go through
 * ConsoleSetup.param. The context's scales must be set before construction, since each float
 * parameter takes its scale from there.
 */
package lorviDex.mixer;

import lorviDex.param.Parameter;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * The monitor (headphone and monitor speakers) of a family-A console: {@code /setup/monitor/level}
 * float dB (0), {@code /bal} float -100..100 (0), {@code /dim} boolean (false; the Dim switch,
 * shown next to the level as dimSwitch and in the dim section as dim), {@code /dimatt} float dB
 * -40..0 (-20), {@code /trim} float dB -18..18 (0), {@code /mono} and {@code /excl} boolean
 * (false), {@code /src} int, a position in {@link #getSourceNames()} (0). The meters are the
 * meter bank {@code monitor} (left, right).
 */
public class MonitorConfig {

	public final Parameter<Float> level;
	public final Parameter<Float> balance;
	public final Parameter<Boolean> dim;
	public final Parameter<Boolean> dimSwitch;
	public final Parameter<Float> dimGain;
	public final Parameter<Float> trim;
	public final Parameter<Boolean> mono;
	public final Parameter<Boolean> exclusive;
	public final Parameter<Integer> source;
	public final MeterSource meterLeft;
	public final MeterSource meterRight;

	public MonitorConfig(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		level = r.register(r.create("/setup/monitor/level", context.scales.monitorLevelScale(), 0f));
		balance = r.register(r.create("/setup/monitor/bal", context.scales.panScale(), 0f));
		dim = ConsoleSetup.param(r, "/setup/monitor/dim", false);
		// Both names point at one parameter, so a change made through either shows in the other.
		dimSwitch = dim;
		dimGain = r.register(r.create("/setup/monitor/dimatt", context.scales.dimScale(), -20f));
		trim = r.register(r.create("/setup/monitor/trim", context.scales.trimScale(), 0f));
		mono = ConsoleSetup.param(r, "/setup/monitor/mono", false);
		exclusive = ConsoleSetup.param(r, "/setup/monitor/excl", false);
		source = ConsoleSetup.param(r, "/setup/monitor/src", 0);
		meterLeft = new MeterSource(context, "monitor", 0);
		meterRight = new MeterSource(context, "monitor", 1);
	}

	/** What the monitor can listen to, by the value of source. */
	public static String[] getSourceNames() {
		// Eleven entries: three main choices, then eight bus pairs.
		String[] names = new String[11];
		names[0] = "Main LR";
		names[1] = "Main LR + M/C";
		names[2] = "Main M/C";
		for (int i = 0; i < 8; i++) {
			// Pairs are consecutive buses: i 0 gives Bus 1/2 at position 3, and i 7 gives Bus
			// 15/16 at position 10.
			names[3 + i] = "Bus " + (2 * i + 1) + "/" + (2 * i + 2);
		}
		return names;
	}
}
