/*
 * The contract of a watchable value: get, set with a sender, and listener management, plus
 * defaults that suit a plain local value.
 */
package lorviDex.observable;

import lorviDex.scale.ParameterScale;

/**
 * A value that can be read, written and watched. A write notifies every listener with the new
 * value and the sender, even when the value did not change.
 */
public interface Observable<T> {

	T get();

	void set(T value, Object sender);

	void addListener(ChangeListener<?> listener);

	void removeListener(ChangeListener<?> listener);

	void clearListeners();

	/**
	 * getValue and setValue are plain aliases of get and set, and range is an alias of getScale.
	 */
	default T getValue() {
		return get();
	}

	default void setValue(T value, Object sender) {
		set(value, sender);
	}

	/** The scale of a console parameter, or null for a plain value. */
	default ParameterScale getScale() {
		return null;
	}

	default ParameterScale range() {
		return getScale();
	}

	/** The console address of a remote value, or null for a local one. */
	default String getAddress() {
		return null;
	}

	/** The query that makes the console send the current value again, or null. */
	default byte[] getRequest() {
		return null;
	}
}
