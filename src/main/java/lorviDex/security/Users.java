/*
 * Exposes the console's admin flag for this remote as the current User, only reading the parameter
 * and never setting it.
 */
package lorviDex.security;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The user this remote is on the console: the console reports {@code /setup/security/admin}
 * boolean, whether the remote may change the console's security (true). It is read only.
 */
public final class Users {

	public final User current;

	public Users(ProcessorContext<?> context) {
		current = new User(ConsoleSetup.param(context.parameters, "/setup/security/admin", true));
	}

	public static final class User {
		private final Parameter<Boolean> admin;

		User(Parameter<Boolean> admin) {
			this.admin = admin;
		}

		public boolean isAdmin() {
			// A null or false value means not admin; only an explicit true grants it.
			return Boolean.TRUE.equals(admin.get());
		}
	}
}
