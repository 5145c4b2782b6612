package lorviDex.strips;

import lorviDex.app.AppContext;
import lorviDex.meters.GainMeter;

/**
 * The gain reduction of one band of a multiband processor.
 */
public class BandGainMeter extends GainMeter {

    public BandGainMeter(AppContext context) {
        super(context);
    }
}
