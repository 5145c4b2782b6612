/*
 * List item whose text is its one-based position followed by an integer observable, and which is
 * selectable only while that integer is positive.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.observable.Observable;
import lorviDex.format.FormattedText;
import lorviDex.format.IntegerText;
import lorviDex.layout.LayoutParams;
import lorviDex.listitem.ListItem;
import lorviDex.ui.ClickListener;

public final class NumberedIntegerItem extends ListItem
{
    private Observable<Integer> source;

    public NumberedIntegerItem(UiContext context, ClickListener listener, LayoutParams style)
    {
        super(context, "", listener, style);
    }

    public final void bind(int forIndex, Observable<Integer> source)
    {
        // Stored first because isSelectable below reads it.
        this.source = source;

        final FormattedText format = new FormattedText();
        // forIndex + 1 is added as numbers before joining the string, so index 0 gives "1 - %s"
        // and, with a value of 5, the text "1 - 5".
        format.setFormat(forIndex + 1 + " - %s", new Observable[] {new IntegerText(source)});

        setText(format);
        // Selectability is computed once here from the value at bind time.
        selectable = isSelectable("");
    }

    @Override
    public final boolean isSelectable(String text)
    {
        // The text argument is ignored, and the result is false while source is null.
        return (source != null
                    && source.get() > 0);
    }
}
