/*
 * Copies values from one list of observables to another and reports when the console has confirmed
 * the writes. start moves itself onto the event thread, puts an Echo listener on each target that
 * has an address, arms a one-shot Swing timer, and then sets every target with this transfer as
 * sender. An Echo ignores any change that carries a sender, so only a change with a null sender
 * counts as confirmation. Each Echo removes itself when it fires and reports progress. The waiting
 * list is shared by start, the echoes and timeout, and whichever empties it decides between onDone
 * and onTimeout.
 */
package lorviDex.transfer;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;

/**
 * Writes each source's value to the target at the same index and waits until the console has
 * echoed every target (a value without an address needs no echo). The listener hears the progress,
 * then onDone, or onTimeout when the echoes do not all come within {@link #TIMEOUT_MS}. A value
 * goes over as it is where the target's scale has the same name and holds it, else as its position
 * on the source's scale; in the target's type.
 */
public class ValueTransfer<T> {

	/**
	 * Milliseconds before the one-shot timer gives up on the echoes still owed.
	 */
	public static final int TIMEOUT_MS = 3000;

	/**
	 * Filled by the caller before start; the value at index i of sources is written to index i of
	 * targets.
	 */
	public final List<Observable<T>> sources = new ArrayList<>();
	public final List<Observable<T>> targets = new ArrayList<>();
	/**
	 * Echoes still owed: start fills it, and each echo removes itself; the timeout clears whatever
	 * is left.
	 */
	private final List<Echo> waiting = new ArrayList<>();
	private Listener listener;
	private Timer timer;

	/** Told how a transfer goes; called on the event thread. */
	public interface Listener {

		void onStatus(String message);

		void onTimeout();

		void onDone();
	}

	public void start(Listener listener) {
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(() -> start(listener));
			return;
		}
		this.listener = listener;
		// Pairs are matched by index, and the surplus of the longer list is ignored; for example,
		// 5 sources and 3 targets move 3 values.
		int n = Math.min(sources.size(), targets.size());
		for (Observable<T> t : targets.subList(0, n)) {
			// Listeners go on before any value is written, so an echo cannot arrive before it is
			// listened for.
			if (t.getAddress() != null) {
				Echo e = new Echo(t);
				waiting.add(e);
				t.addListener(e);
			}
		}
		// Started before the writes, so the timeout also covers the time the set loop takes.
		timer = new Timer(TIMEOUT_MS, ev -> timeout());
		timer.setRepeats(false);
		timer.start();
		for (int i = 0; i < n; i++) {
			Observable<T> from = sources.get(i);
			Observable<T> to = targets.get(i);
			@SuppressWarnings("unchecked")
			T v = (T) convert(from.get(), from.getScale(), to.getScale(), to.get());
			// Passing this as sender marks the write as local, and Echo ignores it; only a change
			// the console reports with no sender counts.
			to.set(v, this);
		}
		// When no target has an address nothing can echo, so the transfer ends at once with onDone
		// and no status message.
		if (waiting.isEmpty()) {
			timer.stop();
			listener.onDone();
		}
	}

	private void timeout() {
		// Guards against a timer event that arrives after the echoes have already emptied the
		// list.
		if (waiting.isEmpty()) {
			return;
		}
		for (Echo e : waiting) {
			e.target.removeListener(e);
		}
		waiting.clear();
		listener.onTimeout();
	}

	/** A value in the type of like, at the same position on the target scale unless that holds it. */
	static Object convert(Object v, ParameterScale from, ParameterScale to, Object like) {
		// Anything that is neither a number nor a boolean passes through unchanged, and so does
		// any value whose target holds nothing to take the type from.
		if (!(v instanceof Number || v instanceof Boolean) || like == null) {
			return v;
		}
		// A boolean enters the arithmetic as 1 or 0.
		float n = v instanceof Boolean ? ((Boolean) v ? 1f : 0f) : ((Number) v).floatValue();
		// Rescales unless both scales are known and the target can hold n as it is. Holding it
		// means the same scale name, plus a round trip through the target's normalization that
		// comes back within 0.001 of n, scaled up by n above 1. For example, n = 2000 tolerates an
		// error of 2.
		if (from != null && to != null && !(from.name().equals(to.name())
				&& Math.abs(to.fromNormalized(to.toNormalized(n)) - n) <= 1e-3f * Math.max(1f, Math.abs(n)))) {
			// The value keeps its position: normalized on the source scale, then read back on the
			// target scale.
			n = to.fromNormalized(from.toNormalized(n));
		}
		if (like instanceof Boolean) {
			// A result of 0.5 or more turns the switch on; for example, a value rescaled to 0.7
			// becomes true.
			return n >= 0.5f;
		}
		if (like instanceof Integer) {
			// Math.round rounds half up: 2.5 becomes 3 and -2.5 becomes -2.
			return Math.round(n);
		}
		// A Float target gets the converted float; a target of any other type gets the original
		// value back, unscaled.
		return like instanceof Float ? (Object) n : v;
	}

	/**
	 * One per addressed target; it waits for the first change from the console, meaning one with
	 * no sender.
	 */
	private final class Echo implements ChangeListener<T> {

		final Observable<T> target;

		Echo(Observable<T> target) {
			this.target = target;
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			// A change with a sender is a local write. A repeat call after this Echo was removed
			// finds nothing in waiting and stops here.
			if (sender != null || !waiting.remove(this)) {
				return;
			}
			target.removeListener(this);
			int n = Math.min(sources.size(), targets.size());
			// Progress counts over all pairs, so unaddressed targets count as done from the start.
			// With 4 pairs, 3 of them addressed and 1 echo in, it reports 2 / 4.
			listener.onStatus((n - waiting.size()) + " / " + n);
			if (waiting.isEmpty()) {
				timer.stop();
				listener.onDone();
			}
		}
	}
}
