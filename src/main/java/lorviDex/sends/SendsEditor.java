/*
 * Clamps the stored bus into first..last, writes it to mixer.sendsBus, binds the editor to it and
 * saves every later change back to the store under KEY.
 */
package lorviDex.sends;

import lorviDex.app.AppContext;
import lorviDex.number.NumberEditor;
import lorviDex.observable.ChangeListener;
import lorviDex.property.PropertyMap;
import lorviDex.scale.LinearScale;
import lorviDex.session.MixerSession;
import lorviDex.settings.SettingsStore;
import lorviDex.storage.StorageException;

/**
 * Picks the bus whose sends the faders show in "sends on fader" mode, from first to the last bus
 * of the console, and keeps the choice in the settings (sendsOnFaderBus).
 */
public class SendsEditor extends NumberEditor {

	public static final String KEY = "sendsOnFaderBus";

	public SendsEditor(AppContext context, SettingsStore store, int first, MixerSession mixer) {
		super(context, "Sends on fader bus");
		// Never below first, even when the console has no buses; example: first 1 and 16 buses
		// give last 16.
		int last = Math.max(first, first + mixer.busCount() - 1);
		// A stored 20 becomes 16 here; this write happens before the listener is added, so loading
		// never saves the value back.
		mixer.sendsBus.set(Math.max(first, Math.min(last, store.load().getInt(KEY, first))), this);
		bind(mixer.sendsBus, new LinearScale("Bus", first, last, Math.max(1, last - first), "", 0, first));
		mixer.sendsBus.addListener((ChangeListener<Integer>) (value, sender) -> {
			PropertyMap entry = new PropertyMap();
			entry.putInt(KEY, (Integer) value);
			try {
				store.save(entry, true);
			} catch (StorageException e) {
				// the choice stays for this run
			}
		});
	}
}
