/*
 * A resonant filter whose dials are held in the ModulationSettings fields, except Mode, which is
 * kept only in a local variable.
 */
package lorviDex.x32fx;

import lorviDex.effects.ModulationEffect;
import lorviDex.param.Parameter;
import lorviDex.settings.ModulationSettings;

/**
 * A resonant filter moved by an LFO and an envelope (type 17).
 */
public final class MoodFilter extends ModulationSettings implements ModulationEffect {

	public MoodFilter(X32_FxProcessingFactoryBase f) {
		super(f, "Mood Filter", 0);
		leftA1 = log("Speed", 0.05f, 20, 1, "Hz");
		leftA2 = pct("Depth", 50);
		leftB1 = pct("Resonance", 40);
		leftB2 = hz("Base Freq", 20, 15000, 500);
		// Created between the left and right dials, so it keeps that place in creation order;
		// afterwards it is reachable only through curve.
		Parameter<Integer> mode = choice("Mode", 0, "LP", "HP", "BP", "Notch");
		rightA1 = num("Env Mod", -100, 100, 0, "%");
		rightA2 = ms("Attack", 10, 250, 20);
		rightA3 = ms("Release", 10, 500, 100);
		rightB1 = pct("Drive", 0);
		rightB2 = pct("Mix", 100);
		rightB3 = list("Wave", 0, "Tri", "Sin", "Saw+", "Saw-", "Ramp", "Square", "Random");
		rightB4 = list("4-Pole", 0, "Off", "On");
		// Curve takes base freq, resonance and mode, and all three exist by this point.
		curve = new Curve(leftB2, leftB1, mode);
	}
}
