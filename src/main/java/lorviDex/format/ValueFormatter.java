/*
 * Static number-to-text helpers: plain integers, two-digit index segments and decimals rounded
 * half up with an optional plus sign.
 */
package lorviDex.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns numbers into the text the pages show and the index segments of console addresses.
 */
public final class ValueFormatter {

	private ValueFormatter() {
	}

	/** A plain number, e.g. a channel number in a label. */
	public static String format(int value) {
		return Integer.toString(value);
	}

	/** A 1-based index as a two-digit address segment: 1 gives "01", 12 gives "12". */
	public static String formatIndex(int value) {
		// Only 0 to 9 get the leading zero: 100 stays "100" and -3 stays "-3".
		return value < 10 && value >= 0 ? "0" + value : Integer.toString(value);
	}

	/** A value rounded half up to the given decimals; with sign, positive values get a "+". */
	public static String format(float value, int decimals, boolean sign) {
		if (Float.isInfinite(value)) {
			return value < 0 ? "-inf" : "inf";
		}
		// Goes through the float's decimal text, so rounding works on the digits as written: 1.25f
		// at one decimal gives 1.3.
		BigDecimal d = new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP);
		// A zero result prints without a sign and never gets "+": 0.04 at one decimal gives "0.0".
		if (d.signum() == 0) {
			d = d.abs();
		}
		String s = d.toPlainString();
		// 3.456f with two decimals and sign gives "+3.46".
		return sign && d.signum() > 0 ? "+" + s : s;
	}
}
