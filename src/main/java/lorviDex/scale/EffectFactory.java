/*
 * Supplies the parameter scales and lookup tables that EffectBase asks for, one override per kind
 * of parameter. Every method builds a new object on each call, so callers never share an instance.
 * Several kinds reuse one class: eq and filter gain both use EqGainScale, and the compressor and
 * gate hold, attack and release pairs each share a class.
 */
package lorviDex.scale;

import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;
import lorviDex.scale.ScaleTable;
import lorviDex.scaledefs.AttackScale;
import lorviDex.scaledefs.DelayTimeScale;
import lorviDex.scaledefs.DynamicsThresholdScale;
import lorviDex.scaledefs.EffectBase;
import lorviDex.scaledefs.EqFrequencyTable;
import lorviDex.scaledefs.EqGainScale;
import lorviDex.scaledefs.FaderScale;
import lorviDex.scaledefs.FilterFrequencyTable;
import lorviDex.scaledefs.GateRangeScale;
import lorviDex.scaledefs.GateThresholdScale;
import lorviDex.scaledefs.HighCutScale;
import lorviDex.scaledefs.HoldScale;
import lorviDex.scaledefs.KneeScale;
import lorviDex.scaledefs.LowCutScale;
import lorviDex.scaledefs.MakeupGainScale;
import lorviDex.scaledefs.MixScale;
import lorviDex.scaledefs.MonitorLevelScale;
import lorviDex.scaledefs.PanScale;
import lorviDex.scaledefs.QualityScale;
import lorviDex.scaledefs.RatioScale;
import lorviDex.scaledefs.ReleaseScale;
import lorviDex.scaledefs.SendLevelScale;
import lorviDex.scaledefs.TrimScale;

public final class EffectFactory extends EffectBase {

  public EffectFactory(ProcessorContext<?> context) {
    super(context);
  }

  @Override
  public final ScaleTable frequencyTable() {
    // The frequency table is FrequencyScale from this package, not one of the scale definition
    // classes.
    return new FrequencyScale();
  }

  @Override
  public final ParameterScale trimScale() {
    return new TrimScale();
  }

  @Override
  public final ParameterScale panScale() {
    return new PanScale();
  }

  @Override
  public final ParameterScale eqGainScale() {
    return new EqGainScale();
  }

  @Override
  public final ParameterScale filterGainScale() {
    // Filter gain reuses the eq gain scale, so a change to EqGainScale affects both parameters.
    return new EqGainScale();
  }

  @Override
  public final ParameterScale dimScale() {
    // Dim uses the linear -40 to 0 dB DimScale from this package.
    return new DimScale();
  }

  @Override
  public final ScaleTable eqFrequencyTable() {
    return new EqFrequencyTable();
  }

  @Override
  public final ScaleTable filterFrequencyTable() {
    return new FilterFrequencyTable();
  }

  @Override
  public final ParameterScale qualityScale() {
    return new QualityScale();
  }

  @Override
  public final ParameterScale dynamicsThresholdScale() {
    return new DynamicsThresholdScale();
  }

  @Override
  public final ParameterScale kneeScale() {
    return new KneeScale();
  }

  @Override
  public final ParameterScale compressorReleaseScale() {
    return new ReleaseScale();
  }

  @Override
  public final ParameterScale compressorHoldScale() {
    // Same HoldScale class that gateHoldScale returns.
    return new HoldScale();
  }

  @Override
  public final ParameterScale compressorAttackScale() {
    // Same AttackScale class that gateAttackScale returns.
    return new AttackScale();
  }

  @Override
  public final ParameterScale ratioScale() {
    return new RatioScale();
  }

  @Override
  public final ParameterScale gateThresholdScale() {
    return new GateThresholdScale();
  }

  @Override
  public final ParameterScale gateHoldScale() {
    return new HoldScale();
  }

  @Override
  public final ParameterScale gateRangeScale() {
    return new GateRangeScale();
  }

  @Override
  public final ParameterScale gateAttackScale() {
    return new AttackScale();
  }

  @Override
  public final ParameterScale mixScale() {
    return new MixScale();
  }

  @Override
  public final ParameterScale makeupGainScale() {
    return new MakeupGainScale();
  }

  @Override
  public final ParameterScale gateReleaseScale() {
    // Same ReleaseScale class that compressorReleaseScale returns.
    return new ReleaseScale();
  }

  @Override
  public final ParameterScale delayTimeScale() {
    return new DelayTimeScale();
  }

  @Override
  public final ParameterScale lowCutScale() {
    return new LowCutScale();
  }

  @Override
  public final ParameterScale faderScale() {
    return new FaderScale();
  }

  @Override
  public final ParameterScale sendLevelScale() {
    return new SendLevelScale();
  }

  @Override
  public final ParameterScale monitorLevelScale() {
    return new MonitorLevelScale();
  }

  @Override
  public final ParameterScale highCutScale() {
    return new HighCutScale();
  }

  /**
   * Static and not an override, so it needs no context; it returns the linear -12 to +20 dB
   * GainScale.
   */
  public static ParameterScale createGain() {
    return new GainScale();
  }
}
