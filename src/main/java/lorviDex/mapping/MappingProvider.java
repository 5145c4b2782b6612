/*
 * Chooses the editor panel for an effect by testing its runtime class in a fixed order and
 * building a new panel on the given UI context. Because the first matching instanceof wins, an
 * effect that is a subtype of several listed classes gets the earliest panel, so moving a branch
 * can change which panel appears. Only the routing branch uses the RoutingState argument.
 */
package lorviDex.mapping;

import lorviDex.channel3.BandPanel;
import lorviDex.channel3.ChannelSection;
import lorviDex.channel3.DualPanel;
import lorviDex.channel3.BusPanel;
import lorviDex.channel3.ChannelStrip;
import lorviDex.channel3.EffectsPanel;
import lorviDex.channel3.EnvelopePanel;
import lorviDex.channel3.LeftRightPanel;
import lorviDex.channel3.MasterSection;
import lorviDex.channel3.MixerPanel;
import lorviDex.channel3.ModulationPanel;
import lorviDex.channel3.MsPanel;
import lorviDex.channel3.ParameterPanels;
import lorviDex.channel3.Routing;
import lorviDex.channel3.SendPanel;
import lorviDex.channel3.SpectrumPanel;
import lorviDex.channel3.SplitPanel;
import lorviDex.channel3.StereoPanel;
import lorviDex.channel3.VoicePanel;
import lorviDex.channel3.WavePanel;
import lorviDex.device.EffectPanelProvider;
import lorviDex.editor.EditorPanel;
import lorviDex.effects.BandEffect;
import lorviDex.effects.ChannelEffect;
import lorviDex.effects.DualEffect;
import lorviDex.effects.DualOperatorEffect;
import lorviDex.effects.EnvelopeEffect;
import lorviDex.effects.GenericCompactEffect;
import lorviDex.effects.GenericDualEffect;
import lorviDex.effects.GenericEffect;
import lorviDex.effects.GenericMonoEffect;
import lorviDex.effects.GenericStereoEffect;
import lorviDex.effects.GenericWideEffect;
import lorviDex.effects.LeftRightEffect;
import lorviDex.effects.MasterEffect;
import lorviDex.fxtypes.MsEffect;
import lorviDex.effects.MixerEffect;
import lorviDex.effects.ModulationEffect;
import lorviDex.effects.MonitorBusEffect;
import lorviDex.effects.MultiBandEffect;
import lorviDex.effects.MultiEffect;
import lorviDex.effects.OutputBusEffect;
import lorviDex.effects.RoutingEffect;
import lorviDex.effects.SendEffect;
import lorviDex.effects.SpectrumEffect;
import lorviDex.effects.SplitEffect;
import lorviDex.effects.StereoEffect;
import lorviDex.effects.StereoLinkedEffect;
import lorviDex.effects.StripEffect;
import lorviDex.effects.VoiceEffect;
import lorviDex.effects.WaveEffect;
import lorviDex.effects.Effect;
import lorviDex.levels.LevelPointsBase;
import lorviDex.levels.SpectrumPoints;
import lorviDex.levels.WavePoints;
import lorviDex.routing.RoutingState;
import lorviDex.ui.UiContext;

public class MappingProvider implements EffectPanelProvider {

  @Override
  public EditorPanel createMapping(Effect e, UiContext c, RoutingState m) {
    // All six generic effect kinds share one panel that is handed the effect itself, while the
    // other branches build panels from the context alone or with fixed arguments.
    if (e instanceof GenericEffect || e instanceof GenericStereoEffect || e instanceof GenericDualEffect || e instanceof GenericMonoEffect || e instanceof GenericWideEffect || e instanceof GenericCompactEffect) {
      return new BusPanel(c, e);

    } else if (e instanceof MultiEffect) {
      return new EffectsPanel(c);

    } else if (e instanceof VoiceEffect) {
      return new VoicePanel(c);

    } else if (e instanceof OutputBusEffect) {
      // Output and monitor buses reuse BusPanel with fixed numbers that differ only in the second
      // argument, 4 here and 3 below.
      return new BusPanel(c, 6, 4);

    } else if (e instanceof MonitorBusEffect) {
      return new BusPanel(c, 6, 3);

    } else if (e instanceof ModulationEffect) {
      return new ModulationPanel(c);

    } else if (e instanceof ChannelEffect) {
      return new ChannelSection(c);

    } else if (e instanceof SendEffect) {
      return new SendPanel(c);

    } else if (e instanceof RoutingEffect) {
      // Routing is the one panel given the routing state m, and m is passed on without a null
      // check.
      return new Routing(c, m);

    } else if (e instanceof MixerEffect) {
      // Mixer, dual and mid-side panels each get their own new LevelPointsBase, so no point data
      // is shared between panels.
      return new MixerPanel(c, new LevelPointsBase());

    } else if (e instanceof DualEffect) {
      return new DualPanel(c, new LevelPointsBase());

    } else if (e instanceof MsEffect) {
      return new MsPanel(c, new LevelPointsBase());

    } else if (e instanceof StereoEffect || e instanceof StereoLinkedEffect) {
      // Plain and linked stereo effects map to the same panel, as do single and multi band effects
      // below.
      return new StereoPanel(c);

    } else if (e instanceof BandEffect || e instanceof MultiBandEffect) {
      return new BandPanel(c);

    } else if (e instanceof MasterEffect) {
      return new MasterSection(c);

    } else if (e instanceof DualOperatorEffect) {
      return new ParameterPanels.DualOperatorPanel(c);

    } else if (e instanceof EnvelopeEffect) {
      return new EnvelopePanel(c);

    } else if (e instanceof StripEffect) {
      return new ChannelStrip(c);

    } else if (e instanceof SpectrumEffect) {
      // Spectrum and split panels take a new SpectrumPoints, and the wave and left-right panels
      // below take a new WavePoints.
      return new SpectrumPanel(c, new SpectrumPoints());

    } else if (e instanceof SplitEffect) {
      return new SplitPanel(c, new SpectrumPoints());

    } else if (e instanceof WaveEffect) {
      return new WavePanel(c, new WavePoints());

    } else if (e instanceof LeftRightEffect) {
      return new LeftRightPanel(c, new WavePoints());

    } else {
      // An effect matching none of the checks, including a null effect since instanceof is false
      // for null, yields null, so callers must handle a missing panel.
      return null;
    }
  }
}
