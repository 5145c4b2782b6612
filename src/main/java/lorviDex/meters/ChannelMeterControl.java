/*
 * Page that puts the device display into mode 7 when initialised and leaves that same mode when
 * restored, so the two calls pair up.
 */
package lorviDex.meters;

import lorviDex.surface.Display;
import lorviDex.host.Screen;
import lorviDex.pages.AutomixPage;

public final class ChannelMeterControl extends AutomixPage {

  public ChannelMeterControl(Screen screen) {
    super(screen);
  }

  @Override
  public final void initDisplay(Display display) {
    display.enterMode(7);
  }

  @Override
  public final void restoreDisplay(Display display) {
    display.exitMode(7);
  }

}
