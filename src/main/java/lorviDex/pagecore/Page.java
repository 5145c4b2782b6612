/*
 * Base page whose lifecycle and menu hooks form chains of delegating no-op methods, so a subclass
 * may override any link. The constructor takes the navigator's window, copies its context and
 * keeps the window as view. With a null navigator both steps are skipped and view stays null. show
 * runs onShow, which runs open before load; hide runs onHide, which runs close before unload. Menu
 * building narrows the menu type step by step down to addMenuItems, and a menu pick ends in
 * handleKey, which returns false by default.
 */
package lorviDex.pagecore;

import lorviDex.frame.ScreenHost;
import lorviDex.menu.Menu;
import lorviDex.menu.MenuBuilder;
import lorviDex.menu.MenuItems;
import lorviDex.property.PropertyMap;
import lorviDex.shortcuts.ShortcutBar;
import lorviDex.navigation.Navigator;

/**
 * Root of every page. A page is built with the navigator (the window), takes over the window's
 * context and is shown by the window, which drives one lifecycle chain: show() and hide() run the
 * hooks a page overrides (onShow/open/load, onHide/close/unload), a menu pick runs onMenuItem and
 * the aliases below it, and a key the focused widget does not take goes to onKey.
 */
public abstract class Page extends lorviDex.frame.AppWindow {

	/** The page code; the window sets it for pages built without one. */
	public int id;

	/** The window that shows this page. */
	public ScreenHost view;

	protected Page(Navigator host, int code) {
		this.id = code;
		if (host != null) {
			ScreenHost window = host.window();
			copyContext(window);
			this.view = window;
		}
	}

	/** Called by the window when the page becomes the current one. */
	public void show() {
		onShow();
	}

	public void onShow() {
		open();
		load();
	}

	public void open() {
	}

	public void load() {
	}

	/** Called by the window when the page stops being the current one. */
	public void hide() {
		onHide();
	}

	public void onHide() {
		close();
		unload();
	}

	public void close() {
	}

	public void unload() {
	}

	/** Called when the window drops the page (disconnect). */
	public void onDestroy() {
	}

	/** Takes back the state saveState kept (the window keeps it between runs). */
	public void loadState(PropertyMap state) {
	}

	/** Puts what the page wants to keep into the map. */
	public void saveState(PropertyMap state) {
	}

	/** A key no widget took; true when handled. */
	public boolean onKey(int keyCode) {
		return false;
	}

	/** Back was pressed; false lets the window go back to the previous page. */
	public boolean onBackPressed() {
		return false;
	}

	/** Fills the page menu; each spelling passes on to the next, so a page overrides one. */
	public void buildMenu(MenuItems menu) {
		// Overriding any one spelling cuts off the ones after it, so a page that overrides
		// buildMenu(Menu) never reaches createMenu or addMenuItems unless it calls them itself.
		buildMenu((MenuBuilder) menu);
	}

	public void buildMenu(MenuBuilder menu) {
		buildMenu((Menu) menu);
	}

	public void buildMenu(Menu menu) {
		createMenu(menu);
	}

	public void createMenu(Menu menu) {
		addMenuItems(menu);
	}

	public void addMenuItems(Menu menu) {
	}

	/** Adds the buttons of the page's own keys (pressing one calls onKey with its key). */
	public void addShortcuts(ShortcutBar bar) {
	}

	/** A menu item was picked; true when handled. */
	public boolean onMenuItem(int id) {
		return onItemSelected(id);
	}

	public boolean onItemSelected(int id) {
		return onMenuItemSelected(id);
	}

	public boolean onMenuItemSelected(int id) {
		// The menu id is passed on as a key code, so handleKey sees menu picks as well as direct
		// calls.
		return handleKey(id);
	}

	public boolean handleKey(int code) {
		return false;
	}

	/** Number of columns the page lays out; 2 gives the content the whole window width. */
	public int columnCount() {
		return 1;
	}

	public int getLayoutType() {
		// Derived from columnCount, so a page that overrides only columnCount changes this value
		// too.
		return columnCount();
	}
}
