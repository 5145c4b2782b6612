/*
 * Passes the requested page as an int screen code, the kind UiContext.getPage looks up.
 */
package lorviDex.ui;

/**
 * Told when a page's content asks for another page to be opened (its screen code).
 */
public interface PageListener {

	void onPageSelected(int page);
}
