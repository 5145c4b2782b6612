package lorviDex.insert;

import lorviDex.scale.ScaleSpec;
import lorviDex.scale.ScaleTable;

/**
 * Fixed steps from -2 down to -20 in steps of 2.
 */
final class NegativeDbScale extends ScaleTable {
    @Override
	public final float[] steps() {
        // Ten steps, from -2 to -20. A new array is returned on every call.
        return new float[] { -2f, -4f, -6f, -8f, -10f, -12f, -14f, -16f, -18f, -20f };
    }

    @Override
	public final String[] labels() {
        // No labels or ranges are supplied. Only the step list describes this scale.
        return null;
    }

    @Override
	public final ScaleSpec.ScaleRange firstRange() {
        return null;
    }

    @Override
	public final ScaleSpec.ScaleRange secondRange() {
        return null;
    }

    @Override
	public final ScaleSpec.ScaleRange thirdRange() {
        return null;
    }
}
