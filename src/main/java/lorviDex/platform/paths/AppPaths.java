/*
 * Static holder for the app folder lookup and a single background thread pool shared by the whole
 * app.
 */
package lorviDex.platform.paths;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the app keeps its files, and the background executor for long work. The app folder is
 * the system property {@code lorviDex.appFolder} (set it with -D or before the storage is opened),
 * by default the folder ".lorviDex" in the user's home.
 */
public final class AppPaths {

	public static final String APP_FOLDER_PROPERTY = "lorviDex.appFolder";

	/**
	 * Threads are created as work arrives and reused when idle. They are daemons, so pending
	 * background work does not keep the JVM alive at exit.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "background");
		t.setDaemon(true);
		return t;
	});

	private AppPaths() {
	}

	public static String getAppFolder() {
		String folder = System.getProperty(APP_FOLDER_PROPERTY);
		// An empty property counts as unset, so an empty -D value falls back to the home folder.
		// The property is read on every call, so a later change applies from the next call on.
		if (folder == null || folder.isEmpty()) {
			folder = new File(System.getProperty("user.home"), ".lorviDex").getPath();
		}
		return folder;
	}

	public static ExecutorService executor() {
		return EXECUTOR;
	}
}
