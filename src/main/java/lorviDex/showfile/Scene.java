/*
 * A slot with a description string and an integer of safe bits, both registered under the scene
 * path with defaults of "" and 0.
 */
package lorviDex.showfile;

import lorviDex.library.Slot;
import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * A scene slot: name, {@code description} and {@code safes} (int: bit k set keeps the part
 * SAFE_NAMES[k] out of the scene when it is loaded), under {@code /scene/<i>/}.
 */
public class Scene extends Slot {

	/** The parts a scene can keep safe, by bit. Bit 0 has no part. */
	public static final String[] SAFE_NAMES = { "", "Talkback", "Effects", "Buses", "Process", "Config",
		"Preamp", "Out Patch", "Routing" };

	public final Parameter<String> description;
	public final Parameter<Integer> safes;

	public Scene(SyncRegistry registry, int index) {
		super(registry, "scene", index);
		description = param("description", "");
		// A value of 0 keeps no part safe. For example, 6 sets bits 1 and 2, keeping Talkback and
		// Effects out of a load.
		safes = param("safes", 0);
	}
}
