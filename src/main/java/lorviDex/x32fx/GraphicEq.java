/*
 * Builds a graphic EQ of one or two channels: one band gain per FREQUENCIES entry for each
 * channel, plus a level per channel, each named from its frequency and the channel suffix.
 */
package lorviDex.x32fx;

import java.math.BigDecimal;

import lorviDex.effects.RoutingEffect;
import lorviDex.observable.Observable;

/**
 * A 31-band graphic EQ of one (stereo) or two (dual) channels A and B (types 27-30).
 */
public final class GraphicEq extends RoutingEffect {

	@SuppressWarnings("unchecked")
	public GraphicEq(X32_FxProcessingFactoryBase f, int channels, String name) {
		super(f, name, 0, channels);
		String[] suffix = channels > 1 ? new String[] { " A", " B" } : new String[] { "" };
		bands = new Observable[channels][FREQUENCIES.length];
		levels = new Observable[channels];
		for (int c = 0; c < channels; c++) {
			for (int b = 0; b < FREQUENCIES.length; b++) {
				float hz = FREQUENCIES[b];
				// Frequencies from 1000 Hz up are shown in k, so 1000 becomes 1k and 20 stays 20.
				String at = hz >= 1000 ? plain(hz / 1000) + "k" : plain(hz);
				bands[c][b] = db(at + suffix[c], -15, 15, 0);
			}
			levels[c] = db("Level" + suffix[c], -15, 15, 0);
		}
		parts = channels;
	}

	private static String plain(float v) {
		// Strips trailing zeros without scientific notation: 20.0 strips to 2E+1, which
		// toPlainString prints as 20.
		return new BigDecimal(Float.toString(v)).stripTrailingZeros().toPlainString();
	}
}
