/*
 * Band panel whose bands use level and trim controls in place of the inherited gain and pan
 * controls.
 */
package lorviDex.channel2;

import lorviDex.channel3.BandPanel;
import lorviDex.controls.GainControl;
import lorviDex.controls.PanControl;
import lorviDex.insert.LevelControl;
import lorviDex.insert.TrimControl;
import lorviDex.ui.UiContext;

public final class ChannelGroup extends BandPanel {

  public ChannelGroup(UiContext c) {
    super(c);
  }

  @Override
  public final void createBands() {
    // Fills every slot of the inherited bands array and attaches each as a child, so the array
    // must already be sized.
    for (int n = 0; n < bands.length; n++) {
      bands[n] = new ChannelSlot(context);
      addChild(bands[n]);
    }
  }

  static final class ChannelSlot extends Band {

    public ChannelSlot(UiContext c) {
      super(c);
    }

    @Override
    public final GainControl createGainControl() {
      return new LevelControl(context);
    }

    @Override
    public final PanControl createPanControl() {
      return new TrimControl(context);
    }
  }
}
