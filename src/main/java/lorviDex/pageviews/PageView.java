/*
 * Layout interface whose implementations accept a listener for their requests to open a page.
 */
package lorviDex.pageviews;

import lorviDex.ui.PageListener;

/**
 * A view of the selected channel that a device profile builds for the home screen (its settings
 * and status views); it may ask for a page to be opened.
 */
public interface PageView extends lorviDex.layouts.Layout {

	void setListener(PageListener listener);
}
