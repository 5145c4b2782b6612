/*
 * Keeps the last effect copied, together with its rack and part. The effect is stored as
 * fx.copy(), not the object itself. A null effect clears it, while rack and part are still
 * recorded.
 */
package lorviDex.clipboard;

import lorviDex.effects.Effect;

/**
 * The FX clipboard of a console (a service of its processor context): a copy of an effect's values
 * as they were when copied, the rack it came from (from 0) and the part copied (0 the whole
 * effect, 1 part A, 2 part B).
 */
public final class FxClipboard {

	public Effect effect;
	public int rack;
	public int part;

	public void copy(int rack, Effect fx, int part) {
		this.effect = fx == null ? null : fx.copy();
		this.rack = rack;
		this.part = part;
	}
}
