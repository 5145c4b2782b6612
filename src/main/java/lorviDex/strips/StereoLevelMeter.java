package lorviDex.strips;

import lorviDex.app.AppContext;
import lorviDex.meters.LevelMeter;

/**
 * The level of one side of a stereo processor.
 */
public class StereoLevelMeter extends LevelMeter {

    public StereoLevelMeter(AppContext context) {
        super(context);
    }
}
