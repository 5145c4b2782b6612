/*
 * Picks one channel of a graphic EQ and holds that channel's band and level arrays from the effect
 * itself, not copies.
 */
package lorviDex.analysis;

import lorviDex.effects.RoutingEffect;
import lorviDex.observable.Observable;

/**
 * The channel of a graphic EQ an editor shows: its 31 band gains and its level (channel B of a
 * dual EQ when second is set).
 */
public final class SignalTap {

	public final Observable<Float>[] bands;
	public final Observable<Float> level;

	public SignalTap(RoutingEffect eq, boolean second) {
		// Setting second on a single-channel EQ falls back to channel 0.
		int channel = second && eq.channels > 1 ? 1 : 0;
		bands = eq.bands[channel];
		level = eq.levels[channel];
	}
}
