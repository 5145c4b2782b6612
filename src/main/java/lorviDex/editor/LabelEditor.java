/*
 * Adds two rows after Text: Position stores 0 for left, 1 for centre and 2 for right; Size stores
 * 0 for normal and 1 for small.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of a label control: where its text sits ("tpos") and its size ("textFormat").
 */
public class LabelEditor extends ControlEditor {

	public LabelEditor(AppContext context) {
		super(context);
		choice("tpos", "Position", new String[] { "Left", "Centre", "Right" }, 0, 1, 2);
		choice("textFormat", "Size", new String[] { "Normal", "Small" }, 0, 1);
	}
}
