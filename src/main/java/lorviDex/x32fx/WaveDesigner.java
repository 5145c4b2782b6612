/*
 * Builds two operators, A then B, each from an attack and a sustain percentage and a ±24 dB gain,
 * and sets parts to 2.
 */
package lorviDex.x32fx;

import lorviDex.effects.DualOperatorEffect;
import lorviDex.settings.OperatorSettings;

/**
 * A transient designer of two channels A and B (attack, sustain and gain each) (type 37).
 */
public final class WaveDesigner extends OperatorSettings implements DualOperatorEffect {

	public WaveDesigner(X32_FxProcessingFactoryBase f) {
		super(f, "Wave Designer", 0);
		// Java evaluates arguments left to right, so each operator registers Attack, Sustain and
		// Gain in that order, and A's three come before B's.
		operatorA = new Operator(num("Attack", -100, 100, 0, "%"), num("Sustain", -100, 100, 0, "%"), db("Gain", -24, 24, 0));
		operatorB = new Operator(num("Attack", -100, 100, 0, "%"), num("Sustain", -100, 100, 0, "%"), db("Gain", -24, 24, 0));
		parts = 2;
	}
}
