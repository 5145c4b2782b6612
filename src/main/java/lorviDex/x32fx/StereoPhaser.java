/*
 * Defines a stereo phaser's controls: a modulation section of speed, depth, resonance, base, stage
 * count, mix, wave and phase, followed by envelope modulation with attack, hold and release times.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A stereo phaser with an envelope (type 15).
 */
public final class StereoPhaser extends Effect implements GenericStereoEffect {

	public StereoPhaser(X32_FxProcessingFactoryBase f) {
		super(f, "Stereo Phaser", 0);
		log("Speed", 0.05f, 5, 0.5f, "Hz");
		pct("Depth", 50);
		pct("Resonance", 30);
		pct("Base", 30);
		list("Stages", 2, "2", "4", "6", "8", "10", "12");
		pct("Mix", 50);
		pct("Wave", 50);
		num("Phase", 0, 180, 0, "deg");
		num("Env Mod", -100, 100, 0, "%");
		ms("Attack", 10, 1000, 50);
		ms("Hold", 1, 2000, 100);
		ms("Release", 10, 1000, 200);
	}
}
