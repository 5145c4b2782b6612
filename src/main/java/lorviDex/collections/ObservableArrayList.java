/*
 * Extends ArrayList so that add, add at an index, addAll, set, both removes and clear each notify
 * every listener after the change, passing the list as both value and sender. Operations that
 * change nothing send no notice.
 */
package lorviDex.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.observable.ChangeListener;

/**
 * An array list that tells its listeners after each add, remove, set or clear, with the list as
 * value and as sender.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Copy-on-write lets a listener add or remove listeners while being notified. The field is
	 * transient and is not serialized with the list's items.
	 */
	private final transient List<ChangeListener<?>> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void addListener(ChangeListener<?> listener) {
		// Null and an already registered listener are ignored, so no listener is told twice.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeListener(ChangeListener<?> listener) {
		listeners.remove(listener);
	}

	private void changed() {
		for (ChangeListener<?> l : listeners) {
			l.dataChanged(this, this);
		}
	}

	@Override
	public boolean add(T item) {
		super.add(item);
		changed();
		// Always true, as for ArrayList.
		return true;
	}

	@Override
	public void add(int index, T item) {
		super.add(index, item);
		changed();
	}

	@Override
	public boolean addAll(Collection<? extends T> items) {
		// An empty collection adds nothing and sends no notice.
		boolean changed = super.addAll(items);
		if (changed) {
			changed();
		}
		return changed;
	}

	@Override
	public T set(int index, T item) {
		T old = super.set(index, item);
		changed();
		return old;
	}

	@Override
	public T remove(int index) {
		T old = super.remove(index);
		changed();
		return old;
	}

	@Override
	public boolean remove(Object item) {
		boolean removed = super.remove(item);
		if (removed) {
			changed();
		}
		return removed;
	}

	@Override
	public void clear() {
		// Clearing an already empty list sends no notice.
		boolean had = !isEmpty();
		super.clear();
		if (had) {
			changed();
		}
	}
}
