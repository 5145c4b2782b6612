package lorviDex.dialog;

import lorviDex.app.AppContext;

/**
 * The input dialog under the name some pages use.
 */
public class InputDialog extends lorviDex.dialogs.InputDialog {

	public InputDialog(AppContext context, Overlay overlay) {
		super(context, overlay);
	}
}
