/*
 * Builds a ScreenHost with no screen, sized 1280 by 800 and bound to a connected ProcessorContext.
 * Page tests use it to find widgets, tap labelled buttons, pick list entries and confirm dialogs.
 * The constructor also sets the static processor fields of Page and BitFlag, so the last window
 * built decides which console those classes use. Every search walks the widget tree breadth-first,
 * starting from the root or the top dialog.
 */
package lorviDex.show;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.binding.BitFlag;
import lorviDex.buttons.Button;
import lorviDex.dialog.Dialog;
import lorviDex.frame.ScreenHost;
import lorviDex.processor.ProcessorContext;
import lorviDex.property.PropertyMap;
import lorviDex.settings.SettingsStore;
import lorviDex.storage.Storage;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;

/** The window without a screen, showing pages of a connected console, for page tests. */
public final class ShowWindow {

	public final ScreenHost window;

	public ShowWindow(ProcessorContext<?> console, File folder) {
		// The unit is fixed at 1.25 so sizes, and the row positions pick relies on, are the same
		// in every test.
		Dimens.setUnit(1.25f);
		window = new ScreenHost(new Services(null, new SettingsStore(new Storage(folder))),
				new AppSettings(new PropertyMap()));
		window.root.setBounds(0, 0, 1280, 800);
		window.setConsole(console);
		lorviDex.page.Page.processor = console;
		BitFlag.processor = console;
	}

	/** The first widget of the type in the window (content and dialogs). */
	public <T> T find(Class<T> type) {
		List<T> found = all(type);
		// This returns null when no widget of the type exists; callers such as the security test
		// assert on that.
		return found.isEmpty() ? null : found.get(0);
	}

	/** Every widget of the type in the window, in order. */
	public <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<>();
		List<Widget> open = new ArrayList<>();
		open.add(window.root);
		while (!open.isEmpty()) {
			// Taking from the front of the list gives breadth-first order, so "first" means the
			// shallowest match.
			Widget w = open.remove(0);
			if (type.isInstance(w)) {
				found.add(type.cast(w));
			}
			open.addAll(w.getChildren());
		}
		return found;
	}

	/** Taps the first button (or switch) labelled text in the top dialog, else in the window. */
	public void tap(String text) {
		List<Widget> open = new ArrayList<>();
		// The top dialog is searched before the root, so a button in the dialog wins over a window
		// button with the same label.
		if (dialog() != null) {
			open.add(dialog());
		}
		open.add(window.root);
		while (!open.isEmpty()) {
			Widget w = open.remove(0);
			if (w instanceof Button && text.equals(((Button) w).getLabel().getText())) {
				// A tap is a touch down then up at (1, 1) inside the widget.
				w.touchDown(1, 1, 0);
				w.touchUp(1, 1, 0);
				return;
			}
			open.addAll(w.getChildren());
		}
		// A label with no match fails the test at once instead of doing nothing.
		throw new AssertionError("No button " + text);
	}

	/** The dialog on top. */
	public Dialog dialog() {
		return window.overlay.top();
	}

	/** Picks entry k of the list dialog on top. */
	public void pick(int k) {
		Dialog d = dialog();
		// The touch lands in the middle of a row one row further down than k: for k = 0 that is
		// padding plus 1.5 rows.
		float py = Dimens.padding + Dimens.rowHeight * (k + 1.5f);
		d.touchDown(d.width / 2, py, 0);
		d.touchUp(d.width / 2, py, 0);
	}

	/** Presses Enter on the dialog on top (confirms). */
	public void confirm() {
		// Enter goes to the overlay, which holds the dialogs.
		window.overlay.keyDown(java.awt.event.KeyEvent.VK_ENTER);
	}
}
