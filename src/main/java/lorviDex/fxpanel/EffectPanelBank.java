/*
 * Subclasses build each table row through createSlot, which createNode forwards to. style is one
 * static instance shared by all banks.
 */
package lorviDex.fxpanel;

import lorviDex.scale.ScaleTable;
import lorviDex.slot.SlotView;
import lorviDex.ui.UiContext;

/**
 * An FX table whose rows are made by createSlot; style holds the scales of the editors' send
 * meters.
 */
public abstract class EffectPanelBank extends lorviDex.editor.EditorPageFactory {

	public static final Style style = new Style();

	protected EffectPanelBank(UiContext context) {
		super(context);
	}

	public abstract SlotView createSlot(int rack);

	@Override
	public SlotView createNode(int rack) {
		return createSlot(rack);
	}

	/** The look of the editors' side meters. */
	public static final class Style {
		public final Scales scales = new Scales();
	}

	/** The scale of a send meter. */
	public static final class Scales {
		/**
		 * The send meters' scale is a DbScale, shared through the static style.
		 */
		public final ScaleTable sendLevel = new lorviDex.units.DbScale();
	}
}
