package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleTable;

/**
 * A level meter of a channel or an effect (see meters.LevelMeter); the byte is the orientation:
 * 0 follows the shape, 1 horizontal, 2 vertical.
 */
public class LevelMeter extends MeterView {

    public LevelMeter(AppContext context) {
        super(context);
    }

    public LevelMeter(AppContext context, ScaleTable scale) {
        super(context, scale);
    }

    public LevelMeter(AppContext context, ScaleTable scale, byte orientation) {
        super(context, scale);
        this.orientation = orientation;
    }

    public LevelMeter(AppContext context, ProcessorContext<?> processor) {
        super(context, processor);
    }
}
