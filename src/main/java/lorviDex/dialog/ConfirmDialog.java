/*
 * Forwards both constructors unchanged to lorviDex.dialogs.ConfirmDialog and adds no behaviour.
 */
package lorviDex.dialog;

import lorviDex.app.AppContext;

/**
 * The confirm dialog under the name some pages use.
 */
public class ConfirmDialog extends lorviDex.dialogs.ConfirmDialog {

	public ConfirmDialog(AppContext context) {
		super(context);
	}

	public ConfirmDialog(AppContext context, String message) {
		super(context, message);
	}
}
