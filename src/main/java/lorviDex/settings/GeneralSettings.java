/*
 * Creates and registers the general setup parameters in the context's parameter registry through
 * ConsoleSetup.param, so each has no scale and starts at the listed power-on value; the final
 * fields keep the registered parameters for the pages to read and change.
 */
package lorviDex.settings;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * The general setup of a family-B console: {@code /setup/mute/hard}, {@code /setup/mute/dca} and
 * {@code /setup/mute/powerup} (mute everything when switched on) boolean (false), and
 * {@code /setup/clock/rate} int 0 48 kHz, 1 44.1 kHz (0).
 */
public class GeneralSettings {

	public final Parameter<Boolean> hardMute;
	public final Parameter<Boolean> dca;
	public final Parameter<Boolean> muteOnPowerup;
	/**
	 * Holds an index, not a rate: 0 is 48 kHz and 1 is 44.1 kHz, and unlike ConsoleSetup's
	 * parameter for the same address it gets no ChoiceScale.
	 */
	public final Parameter<Integer> sampleRate;

	public GeneralSettings(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		hardMute = ConsoleSetup.param(r, "/setup/mute/hard", false);
		dca = ConsoleSetup.param(r, "/setup/mute/dca", false);
		muteOnPowerup = ConsoleSetup.param(r, "/setup/mute/powerup", false);
		sampleRate = ConsoleSetup.param(r, "/setup/clock/rate", 0);
	}
}
