/*
 * Keeps the selected channel index in an Observable and derives value from it. Because it listens
 * to its own index, both select and setConsole end in dataChanged. dataChanged resolves value
 * against the followed console and notifies the SelectionListeners, while ChangeListeners attach
 * straight to the index.
 */
package lorviDex.selection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.events.SelectionListener;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;

/**
 * The channel selected in the session: an index into the console's channels, and (value) that
 * channel's context while a console is followed. Selection listeners hear each change.
 */
public class ChannelSelection implements ChangeListener<Object> {

	private final Observable<Integer> index = Observables.of(0);
	/** The selected channel (a lorviDex.context.AppContext), or null without a console. */
	public Object value;
	private ProcessorContext<?> console;
	private final List<SelectionListener> listeners = new CopyOnWriteArrayList<>();

	public ChannelSelection() {
		// Registering itself means any change to the index, including one set directly on the
		// Observable, refreshes value.
		index.addListener(this);
	}

	public Observable<Integer> getSelectedChannel() {
		return index;
	}

	public int getIndex() {
		return index.get();
	}

	public void select(int channel) {
		// Unboxes for the comparison; selecting the current channel again fires nothing.
		if (index.get() != channel) {
			index.set(channel, this);
		}
	}

	/** Follows a console (null: none); value becomes its channel at the index. */
	public void setConsole(ProcessorContext<?> console) {
		this.console = console;
		// Called directly because the index itself did not change.
		dataChanged(index.get(), null);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		int i = index.get();
		// A negative or too large index, or no console, gives null; for example index 40 on a
		// console with 32 channels.
		this.value = console != null && i >= 0 && i < console.channels.length ? console.channels[i] : null;
		// Copy-on-write iteration lets a listener add or remove listeners while being notified.
		for (SelectionListener l : listeners) {
			l.onSelectionChanged();
		}
	}

	/**
	 * These hear index changes only; a setConsole that leaves the index unchanged reaches only
	 * SelectionListeners.
	 */
	public void addListener(ChangeListener<?> l) {
		index.addListener(l);
	}

	public void removeListener(ChangeListener<?> l) {
		index.removeListener(l);
	}

	public void addListener(SelectionListener l) {
		listeners.add(l);
	}

	public void removeListener(SelectionListener l) {
		listeners.remove(l);
	}
}
