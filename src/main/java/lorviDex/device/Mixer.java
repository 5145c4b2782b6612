/*
 * Adds nothing to Clipboard; the clipboard is simply reachable under this type as well.
 */
package lorviDex.device;

import lorviDex.clipboard.Clipboard;
import lorviDex.sync.SyncRegistry;

/**
 * The console's clipboard under the name the scene page reads it by.
 */
public class Mixer extends Clipboard {

	public Mixer(SyncRegistry registry) {
		super(registry);
	}
}
