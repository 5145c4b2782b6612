/*
 * Subclasses fill in process for their kind of effect; bind runs process and lays the panel out
 * again only once it has a width.
 */
package lorviDex.editor;

import lorviDex.effects.Effect;
import lorviDex.meters.LevelMeter;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * The editor of one kind of effect (device.EffectPanelProvider picks it by the effect's markers):
 * bind shows one part of an effect with the meters of its rack; the editor then lays itself out
 * in its bounds. dispose drops the bindings; a later bind binds again.
 */
public abstract class EditorPanel extends View {

	protected final UiContext uiContext;
	protected final UiContext ui;

	protected EditorPanel(UiContext context) {
		super(context);
		uiContext = context;
		ui = context;
	}

	/** Shows part (0 A, 1 B) of the effect with the rack's meters. */
	public void bind(Effect effect, FxChannelInfo rack, int part) {
		process(effect, rack, part);
		// While there is no width yet, laying out waits until bounds are set.
		if (width > 0) {
			layout();
		}
	}

	public abstract void process(Effect effect, FxChannelInfo rack, int part);

	/** Binds four meters to the rack's input left and right, then output left and right. */
	public void bindMeters(LevelMeter[] meters, FxChannelInfo rack) {
		meters[0].bind(rack.inputLeft);
		meters[1].bind(rack.inputRight);
		meters[2].bind(rack.outputLeft);
		meters[3].bind(rack.outputRight);
	}
}
