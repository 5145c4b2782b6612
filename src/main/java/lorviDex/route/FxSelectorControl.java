/*
 * A dB meter without peak display whose level is entry index of a float array source, converted
 * with DbScale.toDisplay. When no source is bound, the level is left unchanged.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.meter.DbMeter;
import lorviDex.units.DbScale;

public final class FxSelectorControl extends DbMeter {
    public FxSelectorControl(AppContext context) {
        super(context, new DbScale());
        showPeak = false;
    }

    @Override
    public final void updateLevel() {
        if (values == null)
            return;
        level = DbScale.toDisplay(values.get()[index]);
    }
}
