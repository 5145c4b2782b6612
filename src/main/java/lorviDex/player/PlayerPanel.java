/*
 * Listens to its own picked value and turns a tapped entry index into either a folder change or a
 * file selection on the console.
 */
package lorviDex.player;

import lorviDex.host.ScreenHost;
import lorviDex.observable.ChangeListener;
import lorviDex.usbbrowser.UsbBrowserPanel;

/**
 * The USB player panel of a page that has no browser logic of its own: a tapped folder is entered,
 * a tapped file is selected (loaded) on the console.
 */
public class PlayerPanel extends UsbBrowserPanel implements ChangeListener<Object> {

	public PlayerPanel(ScreenHost host) {
		super(host);
		picked.addListener(this);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// The value is cast to Integer and used as an index into config.entries, so a null or
		// out-of-range pick throws.
		int i = (Integer) value;
		if (config.entries[i].isDirectory()) {
			// The selection is cleared before entering, so no file from the folder being left
			// stays selected.
			config.selection.set(-1, this);
			config.enterDirectory(i);
		} else {
			config.selection.set(i, this);
		}
	}
}
