package lorviDex.strips;

import lorviDex.app.AppContext;
import lorviDex.meters.LevelMeter;

/**
 * The level of one band of a multiband processor.
 */
public class BandLevelMeter extends LevelMeter {

    public BandLevelMeter(AppContext context) {
        super(context);
    }
}
