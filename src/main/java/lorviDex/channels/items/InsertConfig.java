/*
 * Creates a channel's insert parameters and registers itself as the channel's insertConfig. It
 * converts insert values to a rack and an input, lists the values a rack bank offers, and finds
 * another channel already using the same rack input. Mono values use two per rack; stereo values
 * use one.
 */
package lorviDex.channels.items;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;

/**
 * A channel's insert point: {@code <prefix>/insert/sel} (int, where the insert goes: 0 none; for a
 * mono channel the FX input 1, 2 ... (two per rack), for a stereo channel the rack 1, 2 ...; rack is
 * the same value) and {@code <prefix>/insert/on} (boolean).
 */
public class InsertConfig {

	/** The channel that owns the insert. */
	public final AppContext source;
	public final Observable<Integer> fxSlot;
	public final Observable<Integer> rack;
	public final Observable<Boolean> enabled;
	/** fxSlot and enabled under the names the FX table reads; the channel's insertConfig is this. */
	public final Observable<Integer> slot;
	public final Observable<Boolean> on;

	public InsertConfig(AppContext channel) {
		source = channel;
		fxSlot = channel.param("insert/sel", null, 0, AppContext.CONFIG);
		// rack, slot and on are the same observables as fxSlot and enabled, under other names.
		rack = fxSlot;
		enabled = channel.param("insert/on", null, false, AppContext.CONFIG);
		slot = fxSlot;
		on = enabled;
		// The channel keeps this object as its insert point, replacing any earlier one.
		channel.insertConfig = this;
	}

	/** Where the insert sits in the channel; null: the consoles known insert at one fixed place. */
	public final Observable<Integer> position = null;

	/** The rack (from 0) an insert value takes, or -1 for none. */
	public int rackIndexOf(int value) {
		// For a mono channel, value 3 gives (3-1)/2 = rack 1, and value 4 also gives rack 1. For a
		// stereo channel, value 3 gives rack 2. Zero or negative values give -1.
		return value <= 0 ? -1 : source.config.stereo ? value - 1 : (value - 1) / 2;
	}

	/** The input of the rack a value takes: 0 left (or both for a stereo channel), 1 right. */
	public int positionOf(int value) {
		// For a mono channel, value 3 gives 0 (left) and value 4 gives 1 (right). A stereo channel
		// always gives 0.
		return value <= 0 || source.config.stereo ? 0 : (value - 1) % 2;
	}

	/** The values the insert can take: "Off", then each rack (stereo) or rack input (mono). */
	@SuppressWarnings("unchecked")
	public lorviDex.scale.ScaleStep<String>[] rackOptions(lorviDex.fx.EffectBank<?> bank) {
		int racks = bank.slots.length;
		boolean stereo = source.config.stereo;
		// One slot for Off plus one per rack (stereo) or two per rack (mono). For 2 mono racks the
		// result is Off, FX 1 L, FX 1 R, FX 2 L, FX 2 R with values 0..4.
		lorviDex.scale.ScaleStep<String>[] out = new lorviDex.scale.ScaleStep[1 + (stereo ? racks : 2 * racks)];
		out[0] = lorviDex.scale.ScaleStep.of("Off", 0);
		for (int i = 1; i < out.length; i++) {
			out[i] = lorviDex.scale.ScaleStep.of(stereo ? "FX " + i : "FX " + ((i + 1) / 2) + (i % 2 == 1 ? " L" : " R"), i);
		}
		return out;
	}

	/**
	 * The insert value of another channel that takes the rack (input) the value names, or null
	 * when it does not: a stereo insert takes both inputs of its rack.
	 */
	public Observable<Integer> findRackUser(AppContext other, int value) {
		InsertConfig o = other.insert;
		// There is no clash with a channel lacking an insert, with this insert itself, or for
		// value 0 or less.
		if (o == null || o == this || rackIndexOf(value) < 0) {
			return null;
		}
		int theirs = o.rack.get();
		boolean sameRack = o.rackIndexOf(theirs) == rackIndexOf(value);
		// A stereo insert on either side claims both inputs, so only the rack has to match. For
		// example, this mono value 3 (rack 1 left) against another mono value 4 (rack 1 right) is
		// no clash, but against a stereo value 2 (rack 1) it is.
		boolean sameInput = source.config.stereo || other.config.stereo || o.positionOf(theirs) == positionOf(value);
		return sameRack && sameInput ? o.rack : null;
	}
}
