/*
 * Subclasses supply run; post hands the task to the AWT event queue and returns at once.
 */
package lorviDex.navigation;

import java.awt.EventQueue;

/**
 * A piece of UI work run later on the UI thread, after the current event is done.
 */
public abstract class UiTask implements Runnable {

	/** Queues this task on the UI thread. */
	public void post() {
		EventQueue.invokeLater(this);
	}
}
