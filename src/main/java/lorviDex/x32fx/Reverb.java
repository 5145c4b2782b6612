/*
 * Base of the room reverbs: the constructor declares eight common parameters from each subclass's
 * decay and size ranges, and the subclass then adds its own after them.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericEffect;

/**
 * The parameters the room reverbs start with: pre delay, decay, size, damping, diffusion, level
 * and the low and high cut.
 */
abstract class Reverb extends Effect implements GenericEffect {

	Reverb(X32_FxProcessingFactoryBase f, String name, float minDecay, float maxDecay, float decay, float maxSize,
			float size) {
		super(f, name, 0);
		lin("Pre Delay", 0, 200, 20, "ms");
		log("Decay", minDecay, maxDecay, decay, "s");
		// Size always starts from 2; for example, RoomReverb passes maxSize 76 with a default of
		// 30.
		num("Size", 2, maxSize, size, "");
		hz("Damping", 1000, 20000, 5000);
		num("Diffuse", 1, 30, 20, "");
		db("Level", -12, 12, 0);
		hz("Lo Cut", 10, 500, 10);
		// The results are not kept, so these parameters live only in whatever Effect records from
		// each call.
		hz("Hi Cut", 200, 20000, 20000);
	}
}
