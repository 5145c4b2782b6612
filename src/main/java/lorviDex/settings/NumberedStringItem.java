/*
 * List item whose text is its one-based position followed by a string observable, and which is
 * selectable only while that string is non-empty.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.observable.Observable;
import lorviDex.format.FormattedText;
import lorviDex.layout.LayoutParams;
import lorviDex.listitem.ListItem;
import lorviDex.ui.ClickListener;

public final class NumberedStringItem extends ListItem
{
    public NumberedStringItem(UiContext context, ClickListener listener, LayoutParams style)
    {
        super(context, "", listener, style);
    }

    private Observable<String> source;

    public final void bind(int forIndex, Observable<String> source)
    {
        this.source = source;

        final FormattedText format = new FormattedText();
        // The string observable is passed directly with no text wrapper; index 2 gives "3 - %s".
        format.setFormat(forIndex + 1 + " - %s", new Observable[] {source});

        setText(format);
        // Computed once at bind time from the current string.
        selectable = isSelectable("");
    }

    @Override
    public final boolean isSelectable(String text)
    {
        // A null string value throws NullPointerException here.
        return (source != null
                    && source.get().length() > 0);
    }
}
