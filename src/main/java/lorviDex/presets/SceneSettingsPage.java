/*
 * A SignalTapsPage that answers menu code 5 by opening a search model for its slot and rack. Every
 * other code goes to the base class.
 */
package lorviDex.presets;

import lorviDex.screen.ScreenContext;
import lorviDex.channel4.SignalTapsPage;

public final class SceneSettingsPage extends SignalTapsPage {
    public SceneSettingsPage(ScreenContext context, int pageId) {
        super(context, pageId);
    }

    @Override
    public final boolean onMenuItem(int code) {
        if (code == 5) {
            new lorviDex.search.SearchModel(host, slot, rack).show();
            return true;
        }
        return super.onMenuItem(code);
    }
}
