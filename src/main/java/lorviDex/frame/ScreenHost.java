/*
 * Runs the single window that hosts every page. Pages come from the session's spec or, with no
 * session, from the base factory, and get caches them per code, reloading each one's saved state
 * from settings. show, close and showHome move between pages with a back stack, hiding and saving
 * the page left before showing the next. Each entry clears the header and content, lets the page
 * fill them, then rebuilds shortcuts and lays out the root. startSession and endSession install
 * and clear the console in several instance and static holders together, and a new session always
 * ends the old one first.
 */
package lorviDex.frame;

import java.awt.event.KeyEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.binding.BitFlag;
import lorviDex.catalog.ScreenEntry;
import lorviDex.connect.ConnectScreen;
import lorviDex.consoles.Console;
import lorviDex.device.DeviceState;
import lorviDex.dialog.Overlay;
import lorviDex.menu.MenuItems;
import lorviDex.menu.MenuPopup;
import lorviDex.notify.Toast;
import lorviDex.home.HomeScreen;
import lorviDex.mixerapp.BaseAppFactory;
import lorviDex.pagecore.Page;
import lorviDex.processor.ProcessorContext;
import lorviDex.property.PropertyMap;
import lorviDex.screen.ScreenFactory;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.session.MixerSession;
import lorviDex.sources.SourceModel;
import lorviDex.storage.StorageException;
import lorviDex.surface.Surface;
import lorviDex.ui.Widget;
import lorviDex.viewfactory.BaseViewFactory;

/**
 * The window: the one root screen that shows the pages, and the host every page is built with.
 * It keeps one page per code (get) and builds fresh ones on request (create), runs the pages'
 * lifecycle as they are shown and left, carries the header (section, title, subtitle, status),
 * the content area, the sidebar with the tree menu, the page and main menus and Back. A running
 * session is the connected console with its type's pages and views; without one only the pages
 * every type shares (the connect screen) can be built.
 */
public class ScreenHost extends lorviDex.display.Display implements lorviDex.host.Screen {

	/** The code of the connect screen. */
	public static final int CONNECT = 1;
	/** The code of the main menu page. */
	public static final int MAIN_MENU = 6;
	/** The code of feedback detection, which this version does not have. */
	static final int FEEDBACK_DETECTION = 39;
	/** Settings key prefix under which a page's saved state is kept, by page code. */
	static final String STATE = "pageState.";

	/** The root widget: header, sidebar, content area. */
	public final WindowRoot root;
	/** The side panel with the session's tree menu. */
	public final Sidebar sidebar;
	/** The window as the library of pages and views. */
	public final ScreenHost library;
	/** The session's view factory (null without a session). */
	public BaseViewFactory views;

	/**
	 * Serves pages whenever spec is null: before startSession and after endSession.
	 */
	private final ScreenFactory baseFactory;
	private ScreenSpec spec;
	/**
	 * One page per code for get; create bypasses it. endSession empties it except for a connect
	 * screen that is showing.
	 */
	private final Map<Integer, Page> cache = new HashMap<>();
	/**
	 * The most recent previous page is on top; the home page and the connect screen are never
	 * pushed.
	 */
	private final Deque<Page> backStack = new ArrayDeque<>();
	private Page current;
	private Page home;
	private WindowFrame frame;

	/**
	 * Header state: resetChrome clears it on every page entry, and the page's show then refills
	 * it.
	 */
	String title;
	String subtitle;
	String section;
	String status;
	boolean overview;
	boolean hasPageMenu;
	Widget content;

	public ScreenHost(Services services, AppSettings settings) {
		super(null, 0);
		// Every context field points at this one object, so anything built with the host reaches
		// the window, controller, view and library through it.
		this.app = this;
		this.window = this;
		this.controller = this;
		this.view = this;
		this.host = this;
		this.machine = this;
		this.screens = this;
		this.library = this;
		this.services = services;
		this.settings = settings;
		this.mixer = new MixerSession();
		this.session = mixer;
		this.state = mixer;
		// The mixer state fields are the session's sendsBus, not the session itself.
		this.mixerState = mixer.sendsBus;
		this.baseFactory = new ScreenFactory(this);
		this.overlay = new Overlay(this);
		this.root = new WindowRoot(this);
		// Taken from root, so root has to be built before this line.
		this.sidebar = root.sidebar;
	}

	// ---- the Swing window

	/** Opens the window on screen (needs a display). */
	public void open(String windowTitle, int width, int height) {
		// A second call while the frame exists does nothing; exit clears frame, so a later open
		// builds a new one.
		if (frame == null) {
			frame = new WindowFrame(this, windowTitle, width, height);
		}
	}

	/** Closes the window and ends the session. */
	public void exit() {
		// The session ends before the frame goes, so pages are hidden and saved while the window
		// still exists.
		endSession();
		if (frame != null) {
			frame.dispose();
			frame = null;
		}
	}

	/** Marks the window for drawing again. */
	public void repaint() {
		if (frame != null) {
			frame.repaint();
		}
	}

	// ---- pages

	@Override
	public ScreenHost window() {
		return this;
	}

	private SourceModel pages() {
		return spec != null ? spec.pages : baseFactory;
	}

	/** The screen catalogue of the session. */
	public ScreenEntry[] getItems() {
		return pages().getItems();
	}

	@Override
	public Page get(int code) {
		Page page = cache.get(code);
		if (page == null) {
			// A null page is not cached, so a later get for the same code tries again.
			page = create(code);
			if (page != null) {
				cache.put(code, page);
				// Settings are read only on a page's first build: page 6 looks for the map under
				// "pageState.6".
				PropertyMap state = services.settingsStore.load().getMap(STATE + code);
				if (state != null) {
					page.loadState(state);
				}
			}
		}
		return page;
	}

	@Override
	public Page create(int code) {
		Page page = pages().createPage(code);
		// An id of 0 counts as unset and becomes the code, so leave saves under the key that get
		// reads back.
		if (page != null && page.id == 0) {
			page.id = code;
		}
		return page;
	}

	/** The page being shown. */
	public Page getCurrent() {
		return current;
	}

	@Override
	public void show(Page page) {
		if (page == null) {
			notAvailable();
			return;
		}
		// Re-showing the current page hides and saves it, clears the header and shows it again,
		// with no change to the back stack, shortcuts or layout.
		if (page == current) {
			leave(page);
			resetChrome();
			runShow(page);
			return;
		}
		if (current != null) {
			leave(current);
			// Going to a page already on the stack pops down to it and removes it, like several
			// Backs: pushed A, then B, then C, showing B leaves only A. The current page is not
			// pushed then.
			if (backStack.contains(page)) {
				while (!backStack.isEmpty() && backStack.peek() != page) {
					backStack.pop();
				}
				backStack.pop();
			} else if (current != home && !(current instanceof ConnectScreen)) {
				backStack.push(current);
			}
		}
		enter(page);
	}

	private void enter(Page page) {
		current = page;
		resetChrome();
		runShow(page);
		// Worked out after show, because pageMenu builds the menu of the page now current.
		hasPageMenu = !pageMenu().isEmpty();
		// Shortcuts belong to one page and are replaced on every entry.
		root.shortcuts.clear();
		page.addShortcuts(root.shortcuts);
		root.layout();
		repaint();
	}

	/** Runs a page's show; a page that sets no title gets its catalogue title. */
	private void runShow(Page page) {
		page.show();
		// Only when show set no title; the loop does not stop, so the last catalogue entry with
		// the page's id wins.
		if (title == null) {
			for (ScreenEntry entry : getItems()) {
				if (entry.code == page.id) {
					title = entry.title;
				}
			}
		}
	}

	/** Hides a page and keeps what it saves as its state. */
	private void leave(Page page) {
		page.hide();
		PropertyMap state = new PropertyMap();
		page.saveState(state);
		// Saved only when the page wrote at least one key; a storage failure is shown as a toast,
		// and the page is left anyway.
		if (!state.keys().isEmpty()) {
			PropertyMap entry = new PropertyMap();
			entry.putMap(STATE + page.id, state);
			try {
				services.settingsStore.save(entry, true);
			} catch (StorageException e) {
				Toast.show(e.getMessage(), 0);
			}
		}
	}

	private void resetChrome() {
		title = null;
		subtitle = null;
		section = null;
		status = null;
		overview = false;
		// Also clears the root's content and repaints, so a page that sets no content shows an
		// empty area.
		setContent(null);
	}

	/** Leaves the current page for the one shown before it (or the home screen). */
	@Override
	public void close() {
		// An empty stack falls back to home; with no home, or when already on it, nothing happens.
		Page previous = backStack.poll();
		if (previous == null) {
			previous = home;
		}
		if (previous == null || previous == current) {
			return;
		}
		if (current != null) {
			leave(current);
		}
		enter(previous);
	}

	/** Back: the page may take it, otherwise the previous page is shown. */
	public void back() {
		if (current != null && current.onBackPressed()) {
			return;
		}
		close();
	}

	/** True when Back does something: leave the page, or on the home screen ask to disconnect. */
	boolean canGoBack() {
		// True on the home page with an empty stack just because home is set, even though close
		// would then do nothing.
		return !backStack.isEmpty() || home != null;
	}

	@Override
	public void showHome() {
		if (home == null) {
			return;
		}
		// Going home drops all history; when home is already showing it is not shown again.
		backStack.clear();
		if (current != home) {
			if (current != null) {
				leave(current);
			}
			enter(home);
		}
	}

	// ---- the session

	/**
	 * Starts the session of a connected console: the type's pages and views, the console under
	 * all its names, then the home screen.
	 */
	public void startSession(BaseAppFactory factory, ProcessorContext<?> console, Console found) {
		// Ends any running session first, so the old console's pages are dropped and its link
		// closed before the new one is installed.
		endSession();
		setConsole(console);
		mixer.setConsole(console);
		// The console also goes into static holders, so code without a host reference reaches it;
		// endSession clears them again.
		lorviDex.page.Page.processor = console;
		BitFlag.processor = console;
		services.getDeviceState().connection = new DeviceState.Connection(found);
		// 8 channels per layer when the settings hold no value.
		mixer.setChannelsPerLayer(services.settingsStore.load().getInt("defaultChannelsPerLayer", 8));
		// From here hasSession is true and new pages come from the spec; the cache was emptied
		// above, except for a connect screen still showing.
		spec = factory.createScreenSpec(this);
		views = factory.createViewFactory(this);
		sidebar.setView(views.createView("openView"));
		// Built after spec and views, and shown through showHome, which also clears the back
		// stack.
		home = createHome();
		showHome();
	}

	/** The home screen of a new session. */
	protected Page createHome() {
		return new HomeScreen(this);
	}

	/** The screen spec (device profile) of the running session, or null. */
	public ScreenSpec getSpec() {
		return spec;
	}

	/** True while a console session runs. */
	public boolean hasSession() {
		return spec != null;
	}

	/**
	 * Ends the running session: the link is closed and the session's pages are left and dropped
	 * (the connect screen, when it is the one showing, stays).
	 */
	public void endSession() {
		// A connect screen that is showing survives, so disconnecting from it leaves it in place.
		Page keep = current instanceof ConnectScreen ? current : null;
		if (current != null && current != keep) {
			leave(current);
			current = null;
			resetChrome();
		}
		// Copied before clearing, and home is added because it is built outside get.
		List<Page> dropped = new ArrayList<>(cache.values());
		if (home != null) {
			dropped.add(home);
		}
		cache.clear();
		for (Page page : dropped) {
			if (page != keep) {
				// Every dropped page gets onDestroy except the one kept.
				page.onDestroy();
			}
		}
		if (keep != null) {
			// Put back under its own id, so get(CONNECT) finds the same page.
			cache.put(keep.id, keep);
		}
		// Captured first, so the console can still be closed after every holder has been cleared.
		ProcessorContext<?> console = processor;
		home = null;
		backStack.clear();
		spec = null;
		views = null;
		sidebar.setView(null);
		mixer.setConsole(null);
		services.getDeviceState().connection = null;
		setConsole(null);
		lorviDex.page.Page.processor = null;
		BitFlag.processor = null;
		if (console != null) {
			console.close();
		}
	}

	@Override
	public void disconnect() {
		endSession();
		// With spec now null, a connect screen not kept in the cache is built by the base factory.
		show(get(CONNECT));
	}

	// ---- header and content

	@Override
	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	@Override
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		repaint();
	}

	@Override
	public void setSection(String section) {
		this.section = section;
		repaint();
	}

	@Override
	public void setStatus(String status) {
		this.status = status;
		repaint();
	}

	@Override
	public void setContent(Widget content) {
		this.content = content;
		root.setContent(content);
		repaint();
	}

	@Override
	public void setOverviewMode(boolean overview) {
		this.overview = overview;
		repaint();
	}

	@Override
	public void setLayerName(String name) {
		// A layer name is shown as the page title.
		setTitle(name);
	}

	// ---- menus

	/** The current page's menu, or an empty one; an FX editor's also lists the rack menu's items. */
	MenuItems pageMenu() {
		// Built fresh on every call: the page adds its items first, then the rack page, if any,
		// appends its own.
		MenuItems menu = new MenuItems();
		if (current != null) {
			current.buildMenu(menu);
			Page rack = rackMenu();
			if (rack != null) {
				rack.buildMenu(menu);
			}
		}
		return menu;
	}

	/** The rack menu (page 26 where it is a rackpages.MenuPage) while an FX editor shows, else null. */
	private Page rackMenu() {
		// get builds and caches page 26 even when it turns out not to be a MenuPage, so the cost
		// is paid once.
		Page page = current instanceof lorviDex.rackpages.FxPage && hasSession() ? get(26) : null;
		return page instanceof lorviDex.rackpages.MenuPage ? page : null;
	}

	/** The main menu (page 6 of the session), or null without a session. */
	MenuItems mainMenu() {
		Page page = hasSession() ? get(MAIN_MENU) : null;
		if (page == null) {
			return null;
		}
		MenuItems menu = new MenuItems();
		page.buildMenu(menu);
		return menu;
	}

	/** Runs a page-menu pick: the page first, then the items the window itself answers. */
	void pageMenuPicked(int id) {
		// The page answers first, then the rack menu; only ids both ignore reach the window's own
		// items.
		if (current != null && current.onMenuItem(id)) {
			return;
		}
		Page rack = rackMenu();
		if (rack != null && rack.onMenuItem(id)) {
			return;
		}
		switch (id) {
			case 3:
				sidebar.toggle();
				break;
			case 4:
				if (frame != null) {
					frame.toggleFullScreen();
				}
				break;
			case 11:
				// 11 and 12 act as the Right and Left arrows, so they reach the page or step the
				// slot exactly as those keys do.
				pageKey(KeyEvent.VK_RIGHT);
				break;
			case 12:
				pageKey(KeyEvent.VK_LEFT);
				break;
			default:
				break;
		}
	}

	/** Opens a menu below a point of the header; a pick goes to the page or the main menu. */
	void openMenu(MenuItems menu, float x, float y, boolean main) {
		if (menu == null || menu.isEmpty()) {
			return;
		}
		// The popup is titled "Menu" for the main menu, otherwise with the page title; the window
		// repaints after any pick.
		MenuPopup popup = new MenuPopup(this, main ? "Menu" : title, menu, id -> {
			if (main) {
				mainMenuPicked(id);
			} else {
				pageMenuPicked(id);
			}
			repaint();
		});
		popup.showAt(x, y);
	}

	void mainMenuPicked(int id) {
		Page page = get(MAIN_MENU);
		// An id the main menu page does not take shows "Not available"; with no page, nothing
		// happens.
		if (page != null && !page.onMenuItem(id)) {
			notAvailable();
		}
	}

	// ---- keys

	/** A key from the keyboard: an open dialog or the focused widget first, then the page. */
	public void keyPressed(int keyCode) {
		// An open dialog or focused widget that takes the key keeps it from the page.
		if (overlay.keyDown(keyCode)) {
			repaint();
			return;
		}
		// Escape acts as Back only when the page did not take it.
		if (!pageKey(keyCode) && keyCode == KeyEvent.VK_ESCAPE) {
			back();
		}
		repaint();
	}

	/** A typed character: an open dialog or the focused widget. */
	public void keyTyped(char ch) {
		overlay.keyTyped(ch);
		repaint();
	}

	/** True when the current page steps through slots with the header arrows. */
	boolean hasSlotArrows() {
		// Navigation style 1 is the one that uses header arrows.
		return current instanceof Surface && ((Surface) current).getNavigationStyle() == 1;
	}

	/** A sideways wheel turn: the next (positive) or previous slot, where the page allows it. */
	public void swipe(float amount) {
		if (current instanceof Surface && ((Surface) current).isSwipeEnabled()) {
			// A positive amount steps right to the next slot, and a negative one steps left.
			pageKey(amount > 0 ? KeyEvent.VK_RIGHT : KeyEvent.VK_LEFT);
			repaint();
		}
	}

	/**
	 * Gives a key to the page under the codes the pages use (19-22 arrows, 13 Enter); left and
	 * right that a slot-navigating page does not take step the slot in focus.
	 */
	boolean pageKey(int keyCode) {
		int code;
		switch (keyCode) {
			case KeyEvent.VK_UP:
				code = 19;
				break;
			case KeyEvent.VK_DOWN:
				code = 20;
				break;
			case KeyEvent.VK_LEFT:
				code = 21;
				break;
			case KeyEvent.VK_RIGHT:
				code = 22;
				break;
			case KeyEvent.VK_ENTER:
				code = 13;
				break;
			default:
				// Other keys reach the page under their own key code.
				code = keyCode;
				break;
		}
		if (current == null) {
			return false;
		}
		if (current.onKey(code)) {
			return true;
		}
		// Only left and right on a Surface page fall back to stepping the slot.
		return (code == 21 || code == 22) && current instanceof Surface && stepSlot(code == 22 ? 1 : -1);
	}

	/** Moves the session's slot in focus to the next (1) or previous (-1) channel, wrapping. */
	boolean stepSlot(int direction) {
		if (processor == null || processor.channels.length == 0) {
			return false;
		}
		int n = processor.channels.length;
		// floorMod wraps both ways: with 8 channels, slot 0 stepping -1 gives 7, and slot 7
		// stepping +1 gives 0.
		int slot = Math.floorMod(mixer.fxFocus.selectedSlot.get() + direction, n);
		mixer.fxFocus.selectedSlot.set(slot, this);
		return true;
	}

	/** Shows the page of a code; feedback detection (39) is only in the pro version. */
	public void showCode(int code) {
		// Code 39 only shows a toast, so no page is built or left.
		if (code == FEEDBACK_DETECTION) {
			Toast.show("Only available in pro version", 0);
		} else {
			show(get(code));
		}
	}

	/** Tells the user that a page has no screen in this program. */
	void notAvailable() {
		Toast.show("Not available", 0);
	}
}
