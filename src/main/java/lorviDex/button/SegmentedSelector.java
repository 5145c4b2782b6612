/*
 * A ButtonGroup under another name; it adds no behaviour and passes the context straight through.
 */
package lorviDex.button;

import lorviDex.buttons.ButtonGroup;
import lorviDex.context.UiContext;

/**
 * A row of buttons choosing one of a few options of an integer value.
 */
public class SegmentedSelector extends ButtonGroup {

	public SegmentedSelector(UiContext context) {
		super(context);
	}
}
