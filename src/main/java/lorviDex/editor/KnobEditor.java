/*
 * Adds no rows, so only the inherited Text row shows (Normal 0, Bold 1).
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of a knob control: the text.
 */
public class KnobEditor extends ControlEditor {

	public KnobEditor(AppContext context) {
		super(context);
	}
}
