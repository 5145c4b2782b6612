/*
 * Adds no rows of its own, so only the inherited Text row shows.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of the meter bridge control: the text.
 */
public class MeterBridgeEditor extends ControlEditor {

	public MeterBridgeEditor(AppContext context) {
		super(context);
	}
}
