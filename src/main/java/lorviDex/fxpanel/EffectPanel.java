/*
 * assignSends adds nothing to bindMeters: it passes the faders and the rack on unchanged, so both
 * bind the same way.
 */
package lorviDex.fxpanel;

import lorviDex.meters.LevelMeter;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.ui.UiContext;

/**
 * An editor with send faders at its sides: assignSends binds them as bindMeters does.
 */
public abstract class EffectPanel extends lorviDex.editor.EditorPanel {

	protected EffectPanel(UiContext context) {
		super(context);
	}

	public void assignSends(LevelMeter[] faders, FxChannelInfo rack) {
		bindMeters(faders, rack);
	}
}
