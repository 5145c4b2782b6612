/*
 * Negates a Boolean observable in both directions. A null source reads as true, and writing null
 * stores true.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * The opposite of a switch value; switching it writes the opposite.
 */
public class InvertedValue extends ValueView<Boolean> {

	private final Observable<Boolean> source;

	public InvertedValue(Observable<Boolean> source) {
		super(source);
		this.source = source;
	}

	@Override
	public Boolean get() {
		return !Boolean.TRUE.equals(source.get());
	}

	@Override
	public void set(Boolean value, Object sender) {
		source.set(!Boolean.TRUE.equals(value), sender);
	}
}
