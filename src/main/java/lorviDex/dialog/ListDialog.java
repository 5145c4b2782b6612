package lorviDex.dialog;

import lorviDex.app.AppContext;
import lorviDex.ui.ClickListener;

/**
 * The list dialog under the name some pages use.
 */
public class ListDialog extends lorviDex.dialogs.ListDialog {

	public ListDialog(AppContext context, String title, String[] items, ClickListener listener) {
		super(context, title, items, listener);
	}

	public ListDialog(AppContext context, String title, ClickListener listener) {
		super(context, title, listener);
	}
}
