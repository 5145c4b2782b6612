/*
 * A static helper that forwards a notice to the current overlay; the protected constructor allows
 * only subclasses.
 */
package lorviDex.notify;

import lorviDex.dialog.Overlay;

/**
 * A short notice shown above the page for a while: show(text, 0) for a short time, show(text, 1)
 * for a long one. It appears on the window's overlay (nothing shows before the window exists).
 */
public class Toast {

	protected Toast() {
	}

	public static void show(String text, int duration) {
		Overlay overlay = Overlay.current();
		// With no overlay the text is dropped, not queued.
		if (overlay != null) {
			overlay.toast(text, duration);
		}
	}
}
