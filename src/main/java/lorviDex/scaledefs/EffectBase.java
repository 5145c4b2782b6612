/*
 * Is the base type that makes a console's scale set. Subclasses supply a factory method for each
 * parameter kind. The constructor calls faderScale once and keeps the result, while the other
 * methods may build a new scale on each call.
 */
package lorviDex.scaledefs;

import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;
import lorviDex.scale.ScaleTable;

/**
 * The parameter scales of one console type (processor.scales): each method gives a new scale of
 * one kind; faderRange is the console's fader scale.
 */
public abstract class EffectBase {

	/**
	 * Subclass factories can read the processor context through this field.
	 */
	public final ProcessorContext<?> context;
	public final ParameterScale faderRange;

	protected EffectBase(ProcessorContext<?> context) {
		this.context = context;
		// Runs during construction, so a subclass's faderScale override runs before that
		// subclass's own fields are assigned and must not rely on them.
		this.faderRange = faderScale();
	}

	public abstract ScaleTable frequencyTable();

	/** The ticks of the console's gain reduction meters (dB). */
	public ScaleTable current() {
		// Builds a new table on every call.
		return new lorviDex.levels.LevelPointsBase();
	}

	public abstract ParameterScale trimScale();

	public abstract ParameterScale panScale();

	public abstract ParameterScale eqGainScale();

	public abstract ParameterScale filterGainScale();

	public abstract ParameterScale dimScale();

	public abstract ScaleTable eqFrequencyTable();

	public abstract ScaleTable filterFrequencyTable();

	public abstract ParameterScale qualityScale();

	public abstract ParameterScale dynamicsThresholdScale();

	public abstract ParameterScale kneeScale();

	public abstract ParameterScale compressorReleaseScale();

	public abstract ParameterScale compressorHoldScale();

	public abstract ParameterScale compressorAttackScale();

	public abstract ParameterScale ratioScale();

	public abstract ParameterScale gateThresholdScale();

	public abstract ParameterScale gateHoldScale();

	public abstract ParameterScale gateRangeScale();

	public abstract ParameterScale gateAttackScale();

	public abstract ParameterScale mixScale();

	public abstract ParameterScale makeupGainScale();

	public abstract ParameterScale gateReleaseScale();

	public abstract ParameterScale delayTimeScale();

	public abstract ParameterScale lowCutScale();

	public abstract ParameterScale faderScale();

	public abstract ParameterScale sendLevelScale();

	public abstract ParameterScale monitorLevelScale();

	public abstract ParameterScale highCutScale();
}
