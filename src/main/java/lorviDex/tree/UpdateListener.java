package lorviDex.tree;

import java.util.concurrent.TimeoutException;

import lorviDex.observable.Observable;

/**
 * Writes one stored value into the model while a tree is being loaded, and can be told to stop.
 */
public interface UpdateListener {

	/** Writes the value; may block until the console has taken it. */
	@SuppressWarnings("rawtypes")
	void apply(Observable target, Object value) throws InterruptedException, TimeoutException;

	/** Makes a running or later apply give up with an InterruptedException. */
	void cancel();
}
