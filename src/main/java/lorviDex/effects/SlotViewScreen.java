/*
 * Base of slot pages that show one view, built once in the constructor. Each show sets the
 * section, binds the view to the slot and rack and installs it, and each hide gives the sidebar
 * back before releasing the binding. Resizer remembers whether it hid the sidebar, so it never
 * reveals one the user closed.
 */
package lorviDex.effects;

import lorviDex.navigation.Navigator;
import lorviDex.views.ScreenView;

/**
 * A slot screen that shows one view (createView) of the slot: the page is built for a slot (a
 * channel index), its section is getTitle(), its title the slot's name, and each slot shown binds
 * the view. The resizer makes the view large (the window's sidebar hidden while it shows), as the
 * display preferences say at first.
 */
public abstract class SlotViewScreen<V extends ScreenView> extends SlotScreen {

	protected final V contentView;
	protected final Resizer resizer;

	public SlotViewScreen(Navigator navigator, int code, int slot) {
		super(navigator, code);
		// Set before createView runs, so a subclass's createView already sees the slot index.
		slotIndex = slot;
		contentView = createView();
		resizer = new Resizer(mixer.preferences.display.resized);
	}

	protected abstract V createView();

	protected abstract String getTitle();

	@Override
	public void onShow() {
		super.onShow();
		host.setSection(getTitle());
		contentView.bind(slot, rack);
		host.setContent(contentView);
		// Re-applies the remembered size, since onHide gave the sidebar back, so a large view
		// hides it again on each show.
		resizer.setLarge(resizer.large);
	}

	@Override
	public void onHide() {
		super.onHide();
		// the sidebar comes back while the view is still bound: its relayout reads the values
		resizer.restore();
		contentView.release();
	}

	/** Switches the view between the normal and the large size. */
	public final class Resizer {
		private boolean large;
		private boolean hid;

		Resizer(boolean large) {
			this.large = large;
		}

		public void toggleSize() {
			setLarge(!large);
		}

		public void setLarge(boolean large) {
			this.large = large;
			// Acts only when the sidebar disagrees with the size: large with the sidebar shown
			// hides it and sets hid; normal with the sidebar hidden shows it only if hid says this
			// resizer hid it.
			if (large == host.sidebar.isShown() && (large || hid)) {
				host.sidebar.toggle();
				hid = large;
			}
		}

		/** Gives the sidebar back if the large view hid it. */
		void restore() {
			if (hid) {
				host.sidebar.toggle();
				hid = false;
			}
		}
	}
}
