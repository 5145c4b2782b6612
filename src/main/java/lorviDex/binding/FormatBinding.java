/*
 * Formats the current values of its argument observables with String.format on every read, so
 * nothing is cached. setFormat swaps both the format and the watched sources, then announces the
 * new text. Change listening comes from ValueView, so the arguments are watched only while the
 * text has listeners.
 */
package lorviDex.binding;

import java.util.IllegalFormatException;

import lorviDex.observable.Observable;

/**
 * A text made from a format (as String.format) and the values of observables; it changes when
 * any of them changes. It cannot be written.
 */
public class FormatBinding extends ValueView<String> {

	private String format = "";
	@SuppressWarnings("rawtypes")
	private Observable[] args = new Observable[0];

	public FormatBinding() {
	}

	@SuppressWarnings("rawtypes")
	public void setFormat(String format, Observable[] args) {
		this.format = format;
		this.args = args;
		setSources(args);
		// The binding itself is the sender, since no widget caused this change.
		fireChanged(this);
	}

	/** Sets the format and values. @return This text. */
	@SuppressWarnings("rawtypes")
	public FormatBinding format(String format, Observable[] args) {
		setFormat(format, args);
		return this;
	}

	@Override
	public String get() {
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			// A null slot in the array passes null to the format, which %s renders as "null".
			values[i] = args[i] == null ? null : args[i].get();
		}
		try {
			return String.format(format, values);
		} catch (IllegalFormatException e) {
			// A format that does not fit its values shows the raw format instead of throwing.
			return format;
		}
	}

	@Override
	public void set(String value, Object sender) {
	}
}
