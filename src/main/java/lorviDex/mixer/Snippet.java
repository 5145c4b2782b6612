/*
 * A library slot named "snippet" with four integer masks that choose what the stored snippet
 * covers. The label arrays give the display name of each mask bit.
 */
package lorviDex.mixer;

import lorviDex.library.Slot;
import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * A snippet slot under {@code /snippet/<i>/}: a stored part of the mix chosen by four masks, set
 * before the snippet is saved. {@code params}: bits 0-12 the channel parameters of PARAM_LABELS,
 * 13-20 FX racks 1-8, 21-24 the console values of CONSOLE_LABELS; {@code channels}: input channel
 * k; {@code buses}: bits 0-7 aux inputs, 8-15 FX returns, 16-31 buses; {@code outputs}: bits 0-5
 * matrices, 6-7 the mains, 8-15 DCA groups.
 */
public class Snippet extends Slot {

	/**
	 * The channel parameters, by bit: config/name, config/color, config/source, preamp/, gate/,
	 * dyn/, eq/, insert/, mix/NN/level, mix/NN/on, mix/fader, mix/pan, mix/on.
	 */
	public static final String[] PARAM_LABELS = { "Name", "Color", "Source", "Preamp", "Gate", "Dynamics", "EQ",
		"Insert", "Send Level", "Send On", "Fader", "Pan", "Mute" };
	/** The console values below no channel or FX rack, by bit from 21. */
	public static final String[] CONSOLE_LABELS = { "Config", "Solo", "Routing", "Out Patch" };

	/**
	 * The label index is the bit. Fader is PARAM_LABELS[10], so its bit is 1 << 10 = 1024.
	 * CONSOLE_LABELS[k] is bit 21 + k, so Routing is bit 23.
	 */
	public final Parameter<Integer> paramMask;
	public final Parameter<Integer> channelMask;
	public final Parameter<Integer> busMask;
	public final Parameter<Integer> outputMask;

	public Snippet(SyncRegistry registry, int index) {
		super(registry, "snippet", index);
		// All four masks start at 0, so a fresh slot chooses nothing until they are set.
		paramMask = param("params", 0);
		channelMask = param("channels", 0);
		busMask = param("buses", 0);
		outputMask = param("outputs", 0);
	}
}
