/*
 * Adds page lookup and display to the core UI context by delegating both to the window field it
 * inherits; findPage and getPage give the same page.
 */
package lorviDex.ui;

import lorviDex.pagecore.Page;

/**
 * UI context of pages, panels and widgets; through it the window's pages are found and shown.
 */
public class UiContext extends lorviDex.core.UiContext {

	/** The window's page for a code (built once, then kept). */
	public Page getPage(int code) {
		return window.get(code);
	}

	public Page findPage(int code) {
		return getPage(code);
	}

	/** Shows a page in the window. */
	public void showPage(Page page) {
		window.show(page);
	}
}
