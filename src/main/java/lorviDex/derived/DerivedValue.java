/*
 * An abstract observable whose value is computed from an upstream observable. attach runs reset
 * right after the superclass attach, so the derived state is rebuilt each time listening starts.
 * get and write just forward to the abstract getValue and setValue.
 */
package lorviDex.derived;

import lorviDex.binding.DerivedObservable;
import lorviDex.observable.Observable;

/**
 * A value computed from an upstream value; {@link #reset} recomputes it when listening starts.
 */
public abstract class DerivedValue extends DerivedObservable {

	/**
	 * The raw constructor argument is stored as Observable<Integer> through an unchecked
	 * conversion.
	 */
	protected final Observable<Integer> upstream;

	@SuppressWarnings("unchecked")
	public DerivedValue(@SuppressWarnings("rawtypes") Observable upstream) {
		super(upstream);
		this.upstream = upstream;
	}

	/** Brings the derived state up to date with upstream. */
	public void reset() {
	}

	@Override
	public void attach() {
		super.attach();
		reset();
	}

	@Override
	public abstract Object getValue();

	@Override
	public abstract void setValue(Object value, Object sender);

	@Override
	public Object get() {
		return getValue();
	}

	@Override
	public void write(Object value, Object sender) {
		setValue(value, sender);
	}
}
