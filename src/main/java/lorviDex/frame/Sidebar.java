/*
 * Holds at most one view, always sized to the panel's full bounds. setView and toggle re-run the
 * root layout, which sizes the panel from isShown. The panel starts open.
 */
package lorviDex.frame;

import lorviDex.ui.Widget;

/**
 * The window's side panel: shows the session's tree menu and can be shown or hidden.
 */
public class Sidebar extends Widget {

	private final ScreenHost window;
	private Widget view;
	private boolean open = true;

	Sidebar(ScreenHost window) {
		super(window);
		this.window = window;
	}

	/** Shows a view in the panel (null empties it). */
	public void setView(Widget view) {
		if (this.view != null) {
			removeChild(this.view);
			// The replaced view is disposed, not just detached, so it must not be set again later.
			this.view.dispose();
		}
		this.view = view;
		if (view != null) {
			addChild(view);
		}
		window.root.layout();
	}

	/** Shows the panel if hidden, hides it if shown. */
	public void toggle() {
		open = !open;
		window.root.layout();
		window.repaint();
	}

	/** True when the panel has a view and is open. */
	public boolean isShown() {
		return open && view != null;
	}

	@Override
	public void layout() {
		if (view != null) {
			view.setBounds(x, y, width, height);
		}
	}
}
