/*
 * Ties a rack number to its slot. getName reads the slot's current effect on each call, so the
 * name follows type changes.
 */
package lorviDex.fxinfo;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;

/**
 * A rack as an insert shows it: its number (from 0), its slot and the current effect's name.
 */
public final class EffectInfo {

	public final int rack;
	public final EffectModel slot;

	public EffectInfo(int rack, EffectModel slot) {
		this.rack = rack;
		this.slot = slot;
	}

	/** The current effect's name, or "" while the rack has none. */
	public String getName() {
		Effect e = slot.get();
		return e == null ? "" : e.getName();
	}
}
