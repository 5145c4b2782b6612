/*
 * Registers the gain and phantom parameters of one preamp under a zero-padded address and returns
 * them through getters.
 */
package lorviDex.processing;

import lorviDex.param.Parameter;
import lorviDex.scale.LinearScale;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * One microphone preamp of a family-A console, local or on a stagebox: {@code /headamp/NNN/gain}
 * float dB -12..60 (0) and {@code /headamp/NNN/phantom} boolean, 48 V phantom power (false),
 * NNN = 000..127 (local 0-31, AES50 A 32-79, AES50 B 80-127).
 */
public final class Headamp {

	/**
	 * The number of preamps, matching the index range 000 to 127.
	 */
	public static final int COUNT = 128;

	private final Parameter<Float> gain;
	private final Parameter<Boolean> phantom;

	public Headamp(SyncRegistry r, int index) {
		// %03d pads to three digits: index 5 gives /headamp/005 and index 127 gives /headamp/127.
		String prefix = String.format("/headamp/%03d", index);
		// The gain is created with a LinearScale and registered directly. The phantom switch goes
		// through ConsoleSetup.param with false as its default.
		gain = r.register(r.create(prefix + "/gain", new LinearScale("Gain", -12f, 60f, 144, "dB", 1, 0f), 0f));
		phantom = ConsoleSetup.param(r, prefix + "/phantom", false);
	}

	public Parameter<Float> getGain() {
		return gain;
	}

	/** The phantom power switch. */
	public Parameter<Boolean> getSwitch() {
		return phantom;
	}
}
