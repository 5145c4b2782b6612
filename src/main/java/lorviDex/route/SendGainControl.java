/*
 * A level meter on the LowRangeDb scale that maps the selected array entry linearly to its level.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.meter.LevelMeter;

public final class SendGainControl extends LevelMeter {
    public SendGainControl(AppContext context) {
        super(context, new LowRangeDb(), (byte) 0);
    }

    @Override
    public final void updateLevel() {
        if (values == null)
            return;
        // level = 0.5 + 6 × value, so 0.25 gives 2.0 and 0 gives 0.5.
        this.level = 0.5F + 6F * values.get()[index];
    }

}
