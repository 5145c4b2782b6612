/*
 * Passes a title and click listener straight to ListDialog and adds no behaviour of its own.
 */
package lorviDex.widget3;

import lorviDex.app.AppContext;
import lorviDex.dialog.ListDialog;
import lorviDex.gui.ClickListener;

public final class LabeledItem extends ListDialog {

    public LabeledItem(final AppContext context, final String title, final ClickListener clickListener) {
        super(context, title, clickListener);
    }
}
