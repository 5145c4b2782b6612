/*
 * Page base that forwards the header and content calls to the ScreenHost the page is shown in. The
 * constructor copies the inherited view into three fields so subclasses can reach the same window
 * under whichever name they use. Every setter here goes through host.
 */
package lorviDex.screen;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;
import lorviDex.ui.Widget;

/**
 * Base of every page (and of the window, which is the root screen). It offers the window's
 * header and content calls; for a page they go to the window, which carries them out.
 */
public abstract class Screen extends lorviDex.pagecore.Page {

	/** The window showing this page. */
	public ScreenHost host;

	/** The window, through which the console and the app settings are read. */
	public ScreenHost machine;

	/** The window as the registry that builds pages by code. */
	public ScreenHost screens;

	protected Screen(Navigator navigator, int code) {
		super(navigator, code);
		// All three fields get the one view object the Page constructor leaves, so reassigning one
		// later does not change the others.
		host = view;
		machine = view;
		screens = view;
	}

	public void setTitle(String title) {
		host.setTitle(title);
	}

	public void setSubtitle(String subtitle) {
		host.setSubtitle(subtitle);
	}

	/** The heading above the title (the page group, e.g. "Routing"). */
	public void setSection(String section) {
		host.setSection(section);
	}

	/**
	 * Same heading as setSection; category is another name for it.
	 */
	public void setCategory(String category) {
		setSection(category);
	}

	/** A line of status text next to the title; null clears it. */
	public void setStatus(String status) {
		host.setStatus(status);
	}

	/** Shows a view in the content area. */
	public void setContent(Widget content) {
		host.setContent(content);
	}

	/**
	 * Same effect as setContent, as is showPanel below.
	 */
	public void show(Widget content) {
		setContent(content);
	}

	public void showPanel(Widget content) {
		setContent(content);
	}

	/** Leaves the content area empty. */
	public void showEmpty() {
		setContent(null);
	}

	/** Marks whether the home screen shows the layer overview. */
	public void setOverviewMode(boolean overview) {
		host.setOverviewMode(overview);
	}

	/** The name of the layer the home screen shows, as its title. */
	public void setLayerName(String name) {
		host.setLayerName(name);
	}
}
