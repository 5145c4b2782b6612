/*
 * Inherits the Text and orientation rows unchanged and adds no rows.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of a slider control: orientation and the text.
 */
public class SliderEditor extends OrientationEditor {

	public SliderEditor(AppContext context) {
		super(context);
	}
}
