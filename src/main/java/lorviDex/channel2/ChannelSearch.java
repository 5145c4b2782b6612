/*
 * Stereo panel whose channels, each built from a title string, use a SendControl in place of the
 * inherited pan control.
 */
package lorviDex.channel2;

import lorviDex.channel3.StereoPanel;
import lorviDex.controls.PanControl;
import lorviDex.insert.SendControl;
import lorviDex.ui.UiContext;

public final class ChannelSearch extends StereoPanel {

  public ChannelSearch(UiContext c) {
    super(c);
  }

  @Override
  public final StereoChannel createChannel(String t) {
    return new ChannelSearchEntry(context, t);
  }

  static final class ChannelSearchEntry extends StereoChannel {

    public ChannelSearchEntry(UiContext c, String t) {
      super(c, t);
    }

    @Override
    public final PanControl createPanControl() {
      return new SendControl(context);
    }
  }
}
