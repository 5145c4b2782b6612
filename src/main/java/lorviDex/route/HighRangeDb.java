/*
 * A fixed scale table of ten dB marks from -2 to -20 in steps of 2, with no labels and no low, mid
 * or high ranges.
 */
package lorviDex.route;

import lorviDex.scale.ScaleSpec;
import lorviDex.scale.ScaleTable;

final class HighRangeDb extends ScaleTable {
    HighRangeDb() {
        super();
    }

    @Override
    public final float[] values() {
        // A new array is built on each call, so a caller changing it does not affect later calls.
        return new float[] {
            -2.0F, -4.0F, -6F, -8F, -10F, -12F, -14F, -16F, -18F, -20F
        };
    }

    @Override
    public final String[] labels() {
        return null;
    }

    @Override
    public final ScaleSpec.ScaleRange lowRange() {
        return null;
    }

    @Override
    public final ScaleSpec.ScaleRange midRange() {
        return null;
    }

    @Override
    public final ScaleSpec.ScaleRange highRange() {
        return null;
    }
}
