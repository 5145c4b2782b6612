/*
 * Compares an integer observable against one fixed value. The optional off value is kept as a
 * nullable Integer, where null marks the radio form.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A switch that is on while an integer value equals its on value. Switching on writes the on
 * value; switching off writes the off value, or nothing when there is none (a radio choice).
 */
public class IntToggle extends ValueView<Boolean> {

	protected final Observable<Integer> source;
	protected final int on;
	private final Integer off;

	public IntToggle(Observable<Integer> source, int on, int off) {
		// Boxing here selects the private constructor, so this public form always has an off
		// value.
		this(source, on, Integer.valueOf(off));
	}

	/** A radio choice: on while the value equals on; switching off changes nothing. */
	protected IntToggle(Observable<Integer> source, int on) {
		this(source, on, null);
	}

	private IntToggle(Observable<Integer> source, int on, Integer off) {
		super(source);
		this.source = source;
		this.on = on;
		this.off = off;
	}

	@Override
	public Boolean get() {
		Integer v = source.get();
		// v unboxes before comparing, so values compare by number, not identity; a null source
		// reads as off.
		return v != null && v == on;
	}

	@Override
	public void set(Boolean value, Object sender) {
		// A null switch value counts as off.
		if (value != null && value) {
			source.set(on, sender);
		} else if (off != null) {
			source.set(off, sender);
		}
	}
}
