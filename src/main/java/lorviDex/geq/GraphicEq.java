/*
 * Creates one gain parameter per frequency in the registry and adds it to the channel's root node
 * in the EQ group. label turns a band's frequency into its short display text.
 */
package lorviDex.geq;

import lorviDex.context.AppContext;
import lorviDex.param.Parameter;
import lorviDex.scale.LinearScale;
import lorviDex.sync.SyncRegistry;

/**
 * The 31-band graphic EQ of an output channel: {@code <prefix>/geq/01..31}, each band's gain in
 * dB (-15..15, power-on 0), at the ISO third-octave frequencies. The bands are in the channel's EQ
 * values but follow the console only while a GeqBinding has them attached.
 */
public final class GraphicEq {

	public static final float[] FREQUENCIES = { 20, 25, 31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400,
		500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000 };

	public final Parameter<Float>[] bands;

	@SuppressWarnings("unchecked")
	public GraphicEq(SyncRegistry registry, AppContext channel) {
		bands = new Parameter[FREQUENCIES.length];
		for (int i = 0; i < bands.length; i++) {
			// Two digits, so band 0 becomes geq/01 and band 30 becomes geq/31.
			String path = String.format("geq/%02d", i + 1);
			bands[i] = registry.create(channel.rootNode.address + "/" + path,
					new LinearScale(label(i), -15f, 15f, 60, "dB", 1, 0f), 0f);
			channel.rootNode.add(path, bands[i], AppContext.EQ);
		}
	}

	public static String label(int band) {
		float f = FREQUENCIES[band];
		// Frequencies from 1000 up are shown in kilohertz, and the replaces strip a zero fraction:
		// 1000 gives "1.0k" then "1k", 12500 gives "12.5k", 20 gives "20.0" then "20", and 31.5
		// stays "31.5".
		String s = f >= 1000 ? f / 1000f + "k" : String.valueOf(f);
		return s.replace(".0k", "k").replace(".0", "");
	}
}
