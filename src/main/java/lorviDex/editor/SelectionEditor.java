/*
 * Shows the inherited Text row alone and adds nothing of its own.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of a selection control: the text.
 */
public class SelectionEditor extends ControlEditor {

	public SelectionEditor(AppContext context) {
		super(context);
	}
}
