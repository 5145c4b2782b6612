/*
 * Picks an editor panel for an effect by its runtime class. createMapping tests the effect against
 * a fixed list of types in order and returns the panel of the first match, handing most panels a
 * fresh scale object. Effects that match none go to the MappingProvider base, which is the only
 * place the routing state is used.
 */
package lorviDex.sync2;

import lorviDex.routing.RoutingState;
import lorviDex.channel2.ChannelGroup;
import lorviDex.channel2.ChannelSearch;
import lorviDex.channel3.DualPanel;
import lorviDex.channel3.LeftRightPanel;
import lorviDex.channel3.MixerPanel;
import lorviDex.channel3.MsPanel;
import lorviDex.channel3.SpectrumPanel;
import lorviDex.channel3.SplitPanel;
import lorviDex.channel3.WavePanel;
import lorviDex.effects.Effect;
import lorviDex.fxtypes.ChannelGroupEffect;
import lorviDex.fxtypes.ChannelGroupPairEffect;
import lorviDex.fxtypes.ChannelSearchEffect;
import lorviDex.fxtypes.ChannelSearchPairEffect;
import lorviDex.fxtypes.DualEffect;
import lorviDex.fxtypes.LeftRightEffect;
import lorviDex.fxtypes.MixerEffect;
import lorviDex.fxtypes.MsEffect;
import lorviDex.fxtypes.SpectrumEffect;
import lorviDex.fxtypes.SplitEffect;
import lorviDex.fxtypes.WaveEffect;
import lorviDex.mapping.MappingProvider;
import lorviDex.editor.EditorPanel;
import lorviDex.scale.MeterLevelPoints;
import lorviDex.scale.MeterLevelPointsFine;
import lorviDex.scale.ThresholdScale;
import lorviDex.ui.UiContext;

/**
 * Creates views for specific processor types
 */
public final class ProcessorFactory extends MappingProvider {

  @Override
  public final EditorPanel createMapping(Effect proc, UiContext view, RoutingState routing) {
    // Search and group effects, single or pair, get panels built from the view alone, with no
    // scale.
    if (proc instanceof ChannelSearchEffect || proc instanceof ChannelSearchPairEffect) {
      return new ChannelSearch(view);
    }
    if (proc instanceof ChannelGroupEffect || proc instanceof ChannelGroupPairEffect) {
      return new ChannelGroup(view);
    }
    // MixerEffect, DualEffect and MsEffect get MeterLevelPoints, WaveEffect and LeftRightEffect
    // get ThresholdScale, and SpectrumEffect and SplitEffect get MeterLevelPointsFine. If one
    // effect type extends another, the earlier check decides its panel.
    if (proc instanceof MixerEffect) {
      return new MixerPanel(view, new MeterLevelPoints());
    }
    if (proc instanceof DualEffect) {
      return new DualPanel(view, new MeterLevelPoints());
    }
    if (proc instanceof MsEffect) {
      return new MsPanel(view, new MeterLevelPoints());
    }
    if (proc instanceof WaveEffect) {
      return new WavePanel(view, new ThresholdScale());
    }
    if (proc instanceof LeftRightEffect) {
      return new LeftRightPanel(view, new ThresholdScale());
    }
    if (proc instanceof SpectrumEffect) {
      return new SpectrumPanel(view, new MeterLevelPointsFine());
    }
    if (proc instanceof SplitEffect) {
      return new SplitPanel(view, new MeterLevelPointsFine());
    }
    return super.createMapping(proc, view, routing);
  }

}
