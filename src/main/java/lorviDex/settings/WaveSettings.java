/*
 * Adds nothing to FxBankParams; its constructor only passes slot, name and first through.
 */
package lorviDex.settings;

import lorviDex.fx.EffectModel;
import lorviDex.fxmodel.FxBankParams;

/**
 * The Comp/Limit compressor values under the name its editor uses.
 */
public abstract class WaveSettings extends FxBankParams {

	protected WaveSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
