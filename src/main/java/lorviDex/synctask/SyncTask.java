/*
 * Declares a console sync job through run and getProgress; execute and state are default aliases
 * that only delegate, so implementors write just those two.
 */
package lorviDex.synctask;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import lorviDex.tree.NodeLoader;

/**
 * A job that writes stored values to the console; its loader carries the progress state.
 */
public interface SyncTask {

	void run() throws IOException, InterruptedException, TimeoutException;

	NodeLoader getProgress();

	default void execute() throws IOException, InterruptedException, TimeoutException {
		run();
	}

	default NodeLoader state() {
		return getProgress();
	}
}
