/*
 * Renders any observable through String.valueOf, with null shown as the empty string. Writes are
 * dropped, and change forwarding comes from ValueView.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * Any value as text ("" while there is none). It cannot be written.
 */
public class StringBinding extends ValueView<String> {

	private final Observable<?> source;

	public StringBinding(Observable<?> source) {
		super(source);
		this.source = source;
	}

	@Override
	public String get() {
		Object v = source.get();
		return v == null ? "" : String.valueOf(v);
	}

	@Override
	public void set(String value, Object sender) {
	}
}
