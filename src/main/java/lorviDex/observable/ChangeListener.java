/*
 * The single callback an observable calls on every write or console echo, with the value and its
 * sender.
 */
package lorviDex.observable;

/**
 * Told of each change of an observed value. The sender is whoever wrote the value: the listener
 * itself for its own writes, null for a value echoed by the console.
 */
public interface ChangeListener<T> {

	void dataChanged(Object value, Object sender);
}
