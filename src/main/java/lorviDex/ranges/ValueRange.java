/*
 * Builds StateColors from just two colours, mirrored between the two ColorSets.
 */
package lorviDex.ranges;

import lorviDex.style.ColorSet;
import lorviDex.style.StateColors;

/**
 * Two-state colours from an "on" and an "off" colour: active fills with on, normal with off,
 * the text taking the other colour.
 */
public class ValueRange<T> extends StateColors<T> {

	public ValueRange(T on, T off) {
		// The first ColorSet gets (on, off) and the second (off, on); swapping the arguments
		// inverts the look.
		super(new ColorSet<>(on, off), new ColorSet<>(off, on));
	}
}
