/*
 * Base screen that adds slot-navigation hooks to Screen: header arrows, sideways swipe, button
 * style, dialog keys and default focus all come from overridable methods with fixed defaults, and
 * refresh re-runs the hide and show callbacks.
 */
package lorviDex.surface;

import lorviDex.dialog.Overlay;
import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;

/**
 * Base of the home screen, the slot screens and the control screen: pages the window shows with
 * slot navigation (the header arrows and a sideways wheel step through slots as keys 21/22).
 * library finds other pages and the session's views.
 */
public abstract class Surface extends lorviDex.screen.Screen {

	public ScreenHost library;
	public ScreenHost display;
	/** The layer text prompts open on. */
	public Overlay inputStyle;

	protected Surface(Navigator navigator, int code) {
		super(navigator, code);
		// Both library and display start as the screen's own view field, and inputStyle as its
		// overlay; as public fields they can be repointed.
		library = view;
		display = view;
		inputStyle = overlay;
	}

	/** Shows the page again from the start. */
	public void refresh() {
		// Runs onHide and then onShow, so whatever onShow sets up starts over.
		onHide();
		onShow();
	}

	/** 1 shows the slot arrows in the header, 0 none. */
	public int getNavigationStyle() {
		return 1;
	}

	/** Whether a sideways wheel turn steps to the next or previous slot. */
	public boolean isSwipeEnabled() {
		return true;
	}

	/** 1 marks the page menu button as the slot menu. */
	public int getButtonStyle() {
		return 0;
	}

	/** Keyboard hints of the page's dialogs: the cancel and default button (-1: none). */
	public int cancelKey() {
		return -1;
	}

	public int defaultKey() {
		return -1;
	}

	/** Index of the widget that takes the keyboard first, or -1 for none. */
	public int getDefaultFocus() {
		return -1;
	}
}
