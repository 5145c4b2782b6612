/*
 * A de-esser of two channels that use the same labels and are told apart only by field: levelA,
 * panA and phaseA belong to A, and the B fields to B.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.ChannelSearchPairEffect;
import lorviDex.params.StereoGainParams;

/**
 * A de-esser of two independent channels A and B (type 31).
 */
public final class DualDeEsser extends StereoGainParams implements ChannelSearchPairEffect {

	public DualDeEsser(X32_FxProcessingFactoryBase f) {
		super(f, "Dual De-Esser", 0);
		levelA = db("Lo Band", 0, 50, 0);
		panA = db("Hi Band", 0, 50, 0);
		phaseA = choice("Voice", 0, "Female", "Male");
		levelB = db("Lo Band", 0, 50, 0);
		panB = db("Hi Band", 0, 50, 0);
		phaseB = choice("Voice", 0, "Female", "Male");
		parts = 2;
	}
}
