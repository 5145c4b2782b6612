/*
 * A channel gate on the Effect base under the "gate" prefix. Its threshold defaults to -80 and its
 * modes are Gate, Exp and Duck. range is also the secondary parameter. gainAt returns the
 * attenuation in dB for a level: the gate and ducker cut by the full range on one side of the
 * threshold, and the expander cuts in proportion to the ratio, capped by range.
 */
package lorviDex.dynamics;

import lorviDex.context.AppContext;
import lorviDex.effect.Effect;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ChoiceScale;
import lorviDex.scale.ScaleStep;

/**
 * A channel's gate: {@code gate/mode} (0 gate, 1 expander, 2 ducker), {@code gate/thr} dB,
 * {@code gate/range} dB (the most it attenuates), {@code gate/ratio} (the expander's, 1:1.5 ..
 * 1:4) and its key signal.
 */
public final class GateEffect extends Effect {

	private final Parameter<Float> range;
	private final Parameter<Float> ratio;

	public GateEffect(ProcessorContext<?> pc, AppContext channel, ScaleStep<?>[] keySources) {
		super(pc, channel, "gate", AppContext.GATE, pc.scales.gateThresholdScale(), -80f, keySources, "Gate", "Exp",
				"Duck");
		range = param("range", pc.scales.gateRangeScale(), 60f);
		ratio = param("ratio", new ChoiceScale("Ratio", "1:1.5", "1:2", "1:3", "1:4"), 1f);
	}

	public Parameter<Float> range() {
		return range;
	}

	@Override
	public Parameter<Float> ratio() {
		return ratio;
	}

	@Override
	public Parameter<Float> getSecondary() {
		return range;
	}

	@Override
	public float gainAt(float levelDb) {
		// Positive when the level is below the threshold.
		float under = threshold.get() - levelDb;
		switch (mode.get()) {
			case 1:
				// Expander: threshold -40, level -50 and a ratio value of 2 give -min(range, 10 *
				// 1) = -10 dB.
				return under <= 0f ? 0f : -Math.min(range.get(), under * (ratioValue(ratio) - 1f));
			case 2:
				// Ducker: the full range is cut when the level is above the threshold.
				return under < 0f ? -range.get() : 0f;
			default:
				// Gate: the full range is cut below the threshold, and exactly at it the gain
				// stays 0.
				return under > 0f ? -range.get() : 0f;
		}
	}
}
