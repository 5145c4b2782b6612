/*
 * A List that also accepts change listeners, which are told after each change with the list as
 * value.
 */
package lorviDex.collections;

import java.util.List;

import lorviDex.observable.ChangeListener;

/**
 * A list that tells its listeners after each change; the value passed is the list itself.
 */
public interface ObservableList<T> extends List<T> {

	void addListener(ChangeListener<?> listener);

	void removeListener(ChangeListener<?> listener);
}
