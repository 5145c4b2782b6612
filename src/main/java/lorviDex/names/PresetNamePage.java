/*
 * A rack page whose title follows a channel name source built from the controller's device, this
 * page's rack index and its part.
 */
package lorviDex.names;

import lorviDex.observable.Observable;
import lorviDex.rack.RackFxPage;
import lorviDex.screen.ScreenContext;

public final class PresetNamePage extends RackFxPage {
    public PresetNamePage(ScreenContext context) {
        super(context);
    }

    @Override
    public final Observable<String> titleSource() {
        return new lorviDex.labels.ChannelNameSource(controller.device, rackIndex, part);
    }
}
