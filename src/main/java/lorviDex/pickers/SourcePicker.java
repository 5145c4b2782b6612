/*
 * A titled Selector with no options of its own; the caller adds the sources.
 */
package lorviDex.pickers;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A titled selector of a signal source.
 */
public class SourcePicker extends Selector {

	public SourcePicker(AppContext context, String title) {
		super(context, title);
	}
}
