/*
 * Page base that also exposes the window as resources, copied from view after the parent
 * constructor has run.
 */
package lorviDex.page;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;

/**
 * Base of the USB player pages; they find other pages through resources.
 */
public abstract class ScreenPage extends Page {

	public ScreenHost resources;

	protected ScreenPage(Navigator navigator, int code) {
		super(navigator, code);
		resources = view;
	}
}
