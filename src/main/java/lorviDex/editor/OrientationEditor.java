/*
 * Adds the orientation row after Text, storing 0 for auto, 1 for across and 2 for upright;
 * subclasses inherit both rows.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of a layout control that lies across or upright ("orient").
 */
public class OrientationEditor extends ControlEditor {

	public OrientationEditor(AppContext context) {
		super(context);
		choice("orient", "Orientation", new String[] { "Auto", "Across", "Upright" }, 0, 1, 2);
	}
}
