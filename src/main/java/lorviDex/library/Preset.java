/*
 * Adds the preset number and a flags bit field to the name and used values every Slot carries;
 * flags starts at 0, no parts held, until the console sends a value.
 */
package lorviDex.library;

import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * One numbered preset of a library the console keeps ({@code libch} channel presets,
 * {@code libfx} FX presets): its slot values under {@code /<kind>/<id>/} ({@code name},
 * {@code used}) and {@code flags}, the parts the preset holds (bit k: part k).
 */
public class Preset extends Slot {

	/** The number the console knows the preset by in /load, /save and /delete. */
	public final int id;
	public final Parameter<Integer> flags;

	public Preset(SyncRegistry registry, String kind, int id) {
		super(registry, kind, id);
		this.id = id;
		this.flags = param("flags", 0);
	}
}
