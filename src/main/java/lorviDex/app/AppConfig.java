/*
 * Gives pages the storage paths of a context. The preset root is a NamedTarget whose name is
 * worked out on each call from the context's current connection.
 */
package lorviDex.app;

import lorviDex.device.DeviceState;
import lorviDex.target.NamedTarget;

/**
 * Where the app keeps the files of a context, as the pages read it (config.paths).
 */
public final class AppConfig {

	public final Paths paths;

	AppConfig(AppContext context) {
		paths = new Paths(context);
	}

	/** The storage folders in the app folder. */
	public static final class Paths {

		/**
		 * The folder of the connected console (named after it), which holds its local presets
		 * and settings; "offline" while no console is connected.
		 */
		public final NamedTarget presetRoot;

		Paths(AppContext context) {
			presetRoot = () -> {
				// Missing services and no connection both give "offline", so the name changes as a
				// console connects or disconnects.
				DeviceState.Connection c = context.services == null ? null
						: context.services.getDeviceState().connection;
				return c != null ? c.target.getName() : "offline";
			};
		}
	}
}
