package lorviDex.widgets;

import lorviDex.core.UiContext;
import lorviDex.view.View;

/**
 * A group of widgets laid out by the node createLayout returns.
 */
public class WidgetGroup extends View {

    public WidgetGroup(UiContext context) {
        super(context);
    }
}
