/*
 * The three dials are added in threshold, ratio, attack order, which is also their left-to-right
 * order in the panel's equal columns; the public fields let binding code reach each dial.
 */
package lorviDex.editor.effects;

import lorviDex.screen.ViewContext;
import lorviDex.widget.RingDial;

/**
 * The compressor's detector dials: threshold, ratio and attack. keyAttackHidden keeps the attack
 * dial on the plain attack where the key signal has its own.
 */
public final class InputPanel extends EditorPanel {

	public final RingDial thresholdDial;
	public final RingDial ratioDial;
	public final RingDial attackDial;
	public boolean keyAttackHidden;

	public InputPanel(ViewContext env) {
		super(env);
		thresholdDial = new RingDial(env);
		ratioDial = new RingDial(env);
		attackDial = new RingDial(env);
		addChild(thresholdDial);
		addChild(ratioDial);
		addChild(attackDial);
	}
}
