/*
 * Models a keyed compressor for drawing its curve. The constructor registers the threshold scale
 * with Comp and Exp modes, a ratio parameter defaulting to 3 and a knee parameter defaulting to 0.
 * gainAt turns an input level into a gain change in dB.
 */
package lorviDex.filters;

import lorviDex.context.AppContext;
import lorviDex.effect.Effect;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleStep;

/**
 * A keyed compressor as its curve reads it: {@code ratio} (range), {@code knee} (level, 0 hard
 * .. 5 soft); mode 0 compresses above the threshold, 1 expands below it.
 */
public abstract class SidechainFilter extends Effect {

	public final Parameter<Float> level;
	public final Parameter<Float> range;

	protected SidechainFilter(ProcessorContext<?> pc, AppContext channel, String part, int container,
			ScaleStep<?>[] keySources) {
		super(pc, channel, part, container, pc.scales.dynamicsThresholdScale(), 0f, keySources, "Comp", "Exp");
		// range holds the parameter named ratio and level the one named knee; ratio() and
		// getSecondary() both return range.
		range = param("ratio", pc.scales.ratioScale(), 3f);
		level = param("knee", pc.scales.kneeScale(), 0f);
	}

	@Override
	public Parameter<Float> ratio() {
		return range;
	}

	@Override
	public Parameter<Float> getSecondary() {
		return range;
	}

	@Override
	public float gainAt(float levelDb) {
		boolean expand = mode.get() == 1;
		float over = expand ? threshold.get() - levelDb : levelDb - threshold.get();
		// The knee width is twice the knee value, so knee 1 gives a 2 dB zone centred on the
		// threshold, where over becomes (over + 1)² / 4; an over of 0 becomes 0.25.
		float knee = level.get() * 2f;
		if (knee > 0f && Math.abs(over) < knee / 2f) {
			over = (over + knee / 2f) * (over + knee / 2f) / (2f * knee);
		} else if (over <= 0f) {
			// Outside the knee, a level below the threshold in Comp mode, or above it in Exp mode,
			// gives no change.
			return 0f;
		}
		float r = ratioValue(range);
		// With threshold -20 in Comp mode and ratioValue giving 4, a -10 dB input is 10 over and
		// gets -10 × 0.75 = -7.5 dB; in Exp mode with 2, a -30 dB input gets -10 dB.
		return expand ? -over * (r - 1f) : -over * (1f - 1f / r);
	}
}
