/*
 * Sets up a compressor on the ratio-bank layout with an on toggle, input and output levels, 1 to 7
 * attack and release steps and a ratio choice; suffix is appended to the name, so "" gives "Ultimo
 * Comp".
 */
package lorviDex.x32fx;

import lorviDex.fxmodel.RatioBankParams;
import lorviDex.fxtypes.SpectrumEffect;

/**
 * A fast compressor with ratio buttons (type 46).
 */
public final class UltimoCompressor extends RatioBankParams implements SpectrumEffect {

	public UltimoCompressor(X32_FxProcessingFactoryBase f, int first, String suffix) {
		super(f, "Ultimo Comp" + suffix, first);
		active = toggle("Active", true);
		level = db("Input", -48, 0, -20);
		pan = db("Output", -48, 0, -20);
		insert = lin("Attack", 1, 7, 4, "");
		limit = lin("Release", 1, 7, 4, "");
		ratio = choice("Ratio", 0, "4", "8", "12", "20", "All");
	}
}
