/*
 * Holds the current console connection, or null when there is none. A Connection pairs the console
 * with the target its settings are stored under, and that target is the console object itself.
 */
package lorviDex.device;

import lorviDex.consoles.Console;
import lorviDex.target.NamedTarget;

/**
 * The console session: the connection while a console is connected, null otherwise.
 */
public final class DeviceState {

	public Connection connection;

	/** The connected console and the named target its settings are stored under. */
	public static final class Connection {
		public final NamedTarget target;
		private final Console console;

		public Connection(Console console) {
			this.console = console;
			this.target = console;
		}

		public Console getConsole() {
			return console;
		}
	}
}
