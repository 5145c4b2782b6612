/*
 * Holds nine integer bit-mask parameters under /safes/. Each is created through the sync registry
 * with a null second argument and a default of 0, and then registered, so every safe starts
 * cleared. The registry is kept only so param can reach it while the fields are set.
 */
package lorviDex.mixer;

import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * The scene safes of the console: what a loaded scene leaves as it is. Bit masks under
 * {@code /safes/}: {@code ch/1..5} channel context k (bit k % 16 of block k / 16 + 1);
 * {@code input} the input parameters (bits: preamp, config, EQ, gate and dynamics, insert,
 * groups, fader and pan, mute); {@code sends} the sends to buses 1-16; {@code bus} the bus,
 * matrix and main parameters (matrix sends, config, EQ, dynamics, insert, groups, fader and pan,
 * mute); {@code console} the console values (config, solo, routing, output patch).
 */
public class SafesModel {

	/**
	 * Worked example: channel context 37 sits in block 37 / 16 + 1 = 3 at bit 37 % 16 = 5, so it
	 * is safe when channelBlock3 has bit 32 set.
	 */
	public final Parameter<Integer> channelBlock1;
	public final Parameter<Integer> channelBlock2;
	public final Parameter<Integer> channelBlock3;
	public final Parameter<Integer> channelBlock4;
	public final Parameter<Integer> channelBlock5;
	public final Parameter<Integer> inputParams;
	public final Parameter<Integer> mixSends;
	public final Parameter<Integer> busParams;
	public final Parameter<Integer> consoleParams;
	private final SyncRegistry registry;

	public SafesModel(SyncRegistry registry) {
		// Assigned before any param call, because param reads it for every mask.
		this.registry = registry;
		channelBlock1 = param("ch/1");
		channelBlock2 = param("ch/2");
		channelBlock3 = param("ch/3");
		channelBlock4 = param("ch/4");
		channelBlock5 = param("ch/5");
		inputParams = param("input");
		mixSends = param("sends");
		busParams = param("bus");
		consoleParams = param("console");
	}

	private Parameter<Integer> param(String path) {
		return registry.register(registry.create("/safes/" + path, null, 0));
	}
}
