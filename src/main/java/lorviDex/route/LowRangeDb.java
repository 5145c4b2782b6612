/*
 * A fixed scale table of eleven dB marks, -0.5 followed by -1 to -10 in steps of 1, with no labels
 * and no low, mid or high ranges.
 */
package lorviDex.route;

import lorviDex.scale.ScaleSpec;
import lorviDex.scale.ScaleTable;

final class LowRangeDb extends ScaleTable {
    LowRangeDb() {
        super();
    }

    @Override
    public final float[] values() {
        // A new array is built on each call, so a caller changing it does not affect later calls.
        return new float[] {
            -0.5F, -1.0F, -2.0F, -3.0F, -4.0F, -5F, -6F, -7F, -8F, -9F, -10F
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
