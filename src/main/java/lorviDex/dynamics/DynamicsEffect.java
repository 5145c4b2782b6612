/*
 * A channel compressor built on SidechainFilter under the "dyn" prefix. It adds attack and release
 * times on the console's compressor scales, defaulting to 10 and 100, plus four switches. Only
 * posteq starts on. attack() overrides the base method to return this effect's own attack
 * parameter.
 */
package lorviDex.dynamics;

import lorviDex.context.AppContext;
import lorviDex.filters.SidechainFilter;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleStep;

/**
 * A channel's compressor: besides SidechainFilter's values {@code dyn/attack}, {@code dyn/release}
 * (ms), {@code dyn/auto} (auto time), {@code dyn/log} (log envelope), {@code dyn/rms} (RMS
 * detection), {@code dyn/posteq} (after the EQ) and its key signal.
 */
public final class DynamicsEffect extends SidechainFilter {

	public final Parameter<Boolean> autoTime;
	public final Parameter<Boolean> logScale;
	public final Parameter<Boolean> rmsDetection;
	public final Parameter<Boolean> postEq;
	private final Parameter<Float> attack;
	private final Parameter<Float> release;

	public DynamicsEffect(ProcessorContext<?> pc, AppContext channel, ScaleStep<?>[] keySources) {
		super(pc, channel, "dyn", AppContext.DYNAMICS, keySources);
		// Attack and release default to 10 and 100 on their compressor scales.
		attack = param("attack", pc.scales.compressorAttackScale(), 10f);
		release = param("release", pc.scales.compressorReleaseScale(), 100f);
		autoTime = param("auto", null, false);
		logScale = param("log", null, false);
		rmsDetection = param("rms", null, false);
		postEq = param("posteq", null, true);
	}

	@Override
	public Parameter<Float> attack() {
		return attack;
	}

	public Parameter<Float> release() {
		return release;
	}
}
