/*
 * A chorus made only of seven on/off lists; each default is an index into its options, so 1 is On
 * and 0 is Off, which leaves Switch 1 as the only switch on.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A chorus of four switched depths (type 16).
 */
public final class DimensionalChorus extends Effect implements GenericStereoEffect {

	public DimensionalChorus(X32_FxProcessingFactoryBase f) {
		super(f, "Dimension Chorus", 0);
		list("Active", 1, "Off", "On");
		list("Mode", 1, "Mono", "Stereo");
		list("Dry", 1, "Off", "On");
		list("Switch 1", 1, "Off", "On");
		list("Switch 2", 0, "Off", "On");
		list("Switch 3", 0, "Off", "On");
		list("Switch 4", 0, "Off", "On");
	}
}
