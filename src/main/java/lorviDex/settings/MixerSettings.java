/*
 * Adds nothing to FxStripParams; its constructor only passes slot, name and first through.
 */
package lorviDex.settings;

import lorviDex.fx.EffectModel;
import lorviDex.fxmodel.FxStripParams;

/**
 * The one-strip compressor values under the name its editor uses.
 */
public abstract class MixerSettings extends FxStripParams {

	protected MixerSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
