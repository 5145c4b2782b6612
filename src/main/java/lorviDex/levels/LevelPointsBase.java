/*
 * Returns a new array on every call, so a caller may change its copy without affecting other
 * callers.
 */
package lorviDex.levels;

/**
 * The gain reduction ticks of a compressor editor's meter, in dB (0 to -30).
 */
public class LevelPointsBase extends lorviDex.scaledefs.LevelPointsBase {

	@Override
	public float[] getLevelPoints() {
		return new float[] {0f, -2f, -4f, -6f, -8f, -10f, -15f, -20f, -30f};
	}
}
