/*
 * Lets pages ask for other pages by integer code, switch between them and leave the session. The
 * many default methods are only aliases.
 */
package lorviDex.navigation;

import lorviDex.frame.ScreenHost;
import lorviDex.pagecore.Page;

/**
 * Shows pages by code. Every page is built with a navigator; at run time it is the window, which
 * keeps one page per code (get) and can also build a fresh one (create).
 */
public interface Navigator {

	/** The page for a code: built on the first request and kept until the session ends. */
	Page get(int code);

	/** A new page for a code, not kept by the cache. */
	Page create(int code);

	/** Makes a page the current one. */
	void show(Page page);

	/** Leaves the current page for the one shown before it. */
	void close();

	/** Shows the home screen of the connected console. */
	void showHome();

	/** Closes the console link and returns to the connect screen. */
	void disconnect();

	/** The window the pages are shown in. */
	ScreenHost window();

	/**
	 * getScreen, getPage, findPage and byId all call get, so they return the cached page and never
	 * a fresh one; create gives a fresh one.
	 */
	default Page getScreen(int code) {
		return get(code);
	}

	default Page getPage(int code) {
		return get(code);
	}

	default Page findPage(int code) {
		return get(code);
	}

	default Page byId(int code) {
		return get(code);
	}

	/**
	 * showPage, showScreen, openScreen and open all forward to show with no extra step.
	 */
	default void showPage(Page page) {
		show(page);
	}

	default void showScreen(Page page) {
		show(page);
	}

	default void openScreen(Page page) {
		show(page);
	}

	default void open(Page page) {
		show(page);
	}
}
