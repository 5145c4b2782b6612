/*
 * Opens presets through the host's device profile. When the spec is a DeviceProfile, its writer
 * receives the host, a Source made from the page id and the slot. Otherwise a "Not connected"
 * notice is shown.
 */
package lorviDex.tools;

import lorviDex.device.DeviceProfile;
import lorviDex.frame.ScreenHost;
import lorviDex.pagecore.Page;
import lorviDex.sources.Source;
import lorviDex.toast.Toasts;

/**
 * Opens the channel preset page of the session's console type for the slot a page shows; the
 * page's code says which part of the channel the presets are for.
 */
public final class PresetManager {

	public void showPresets(ScreenHost host, Page page, int slot) {
		// Any spec that is not a DeviceProfile, including null, takes the notice branch.
		if (host.getSpec() instanceof DeviceProfile) {
			((DeviceProfile) host.getSpec()).createWriter().write(host, new Source(page.id), slot);
		} else {
			Toasts.show("Not connected", 0);
		}
	}
}
