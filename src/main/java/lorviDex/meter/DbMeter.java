package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.scale.ScaleTable;

/**
 * A level meter on a dB scale, with peak hold unless showPeak is cleared.
 */
public class DbMeter extends LevelMeter {

    public DbMeter(AppContext context, ScaleTable scale) {
        super(context, scale);
        showPeak = true;
    }
}
