/*
 * Two StereoGuitarAmps added as parts, each built with the next value from next(), so channel A is
 * created before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two guitar amps A and B (type 55).
 */
public final class DualGuitarAmp extends Effect implements GenericDualEffect {

	public DualGuitarAmp(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Guitar Amp", 0);
		part(new StereoGuitarAmp(f, next()));
		part(new StereoGuitarAmp(f, next()));
	}
}
