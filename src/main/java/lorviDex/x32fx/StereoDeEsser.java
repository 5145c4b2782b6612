/*
 * A stereo de-esser whose B fields hold the S-labelled bands, with the M/S toggle (off by default)
 * kept as midSide; only voice A is created.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.ChannelSearchEffect;
import lorviDex.params.MidSideGainParams;

/**
 * A stereo de-esser; in M/S mode the B bands work on the side signal (type 32).
 */
public final class StereoDeEsser extends MidSideGainParams implements ChannelSearchEffect {

	public StereoDeEsser(X32_FxProcessingFactoryBase f) {
		super(f, "Stereo De-Esser", 0);
		levelA = db("Lo Band", 0, 50, 0);
		panA = db("Hi Band", 0, 50, 0);
		levelB = db("Lo Band S", 0, 50, 0);
		panB = db("Hi Band S", 0, 50, 0);
		phaseA = choice("Voice", 0, "Female", "Male");
		midSide = toggle("M/S", false);
	}
}
