/*
 * Integer helpers for splitting channels into banks of eight.
 */
package lorviDex.util;

/**
 * Small arithmetic helpers.
 */
public final class MathUtil {

	/** Channels per bank (one row of a meter bridge). */
	public static final int BANK_SIZE = 8;

	private MathUtil() {
	}

	/** How many banks of eight hold count channels. */
	public static int bankCount(int count) {
		// Rounds up: 17 channels need (17 + 7) / 8 = 3 banks; zero or negative counts give 0.
		return (Math.max(0, count) + BANK_SIZE - 1) / BANK_SIZE;
	}
}
