/*
 * A level meter on the HighRangeDb scale whose level is the selected entry of a shared float
 * array, converted for display by DbScale.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.meter.LevelMeter;
import lorviDex.units.DbScale;

public final class FxLevelControl extends LevelMeter {
    public FxLevelControl(AppContext context) {
        super(context, new HighRangeDb());
    }

    @Override
    public final void updateLevel() {
        // With no data source bound, the previous level stays.
        if (values == null)
            return;
        this.level = DbScale.toDisplay(values.get()[index]);
    }

}
