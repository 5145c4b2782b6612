/*
 * Builds an editor panel of three ring dials; the constructor makes each one from the panel's view
 * context and adds it as a child, in field order.
 */
package lorviDex.editor.effects;

import lorviDex.screen.ViewContext;
import lorviDex.widget.RingDial;

/**
 * The gate's dials: range, threshold and ratio.
 */
public final class RangePanel extends EditorPanel {

	/**
	 * Set once in the constructor and public, so code outside the panel can reach each dial.
	 */
	public final RingDial rangeDial;
	public final RingDial thresholdDial;
	public final RingDial ratioDial;

	public RangePanel(ViewContext env) {
		super(env);
		rangeDial = new RingDial(env);
		thresholdDial = new RingDial(env);
		ratioDial = new RingDial(env);
		addChild(rangeDial);
		addChild(thresholdDial);
		addChild(ratioDial);
	}
}
