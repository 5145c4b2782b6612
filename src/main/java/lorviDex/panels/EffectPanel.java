/*
 * Editor base that narrows the rack type: the final FxChannelInfo overload casts the rack and
 * forwards to the abstract MeterSources overload, so subclasses implement only that one.
 */
package lorviDex.panels;

import lorviDex.effects.Effect;
import lorviDex.metering.MeterSources;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.ui.UiContext;

/**
 * An editor that reads its rack as MeterSources (the FX page's racks always are).
 */
public abstract class EffectPanel extends lorviDex.editor.EditorPanel {

	protected EffectPanel(UiContext context) {
		super(context);
	}

	public abstract void process(Effect effect, MeterSources rack, int part);

	@Override
	public final void process(Effect effect, FxChannelInfo rack, int part) {
		process(effect, (MeterSources) rack, part);
	}
}
