/*
 * A raw-typed ValueView over one integer source that routes every set to the abstract write.
 * Subclasses supply get and write; listening and change forwarding come from ValueView.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A value derived from an integer source (an index or a number), such as a table cell. A change
 * of the source is passed on with its sender; writing goes to {@link #write}.
 */
@SuppressWarnings("rawtypes")
public abstract class DerivedObservable extends ValueView {

	protected final Observable<Integer> source;

	public DerivedObservable(Observable<Integer> source) {
		super(source);
		this.source = source;
	}

	public abstract void write(Object value, Object sender);

	@Override
	public void set(Object value, Object sender) {
		// The single funnel for writes, so subclasses override write rather than set.
		write(value, sender);
	}
}
