/*
 * Wraps two console parameters, the password and the lock mask, and reads them through getters.
 * save writes each one only when its value differs. The policy limits typed password characters to
 * ASCII letters and digits, up to 16.
 */
package lorviDex.security;

import lorviDex.buses.BusSelection;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The console's security: {@code /setup/security/password} string, the console password ("" for
 * none), and {@code /setup/security/locks} int, the buses whose mixes are locked against
 * changes, as a bit mask of bus ids (see buses.BusSelection) (0). The console tells each remote
 * whether it may change them ({@link Users}).
 */
public class SecuritySettings {

	private final Parameter<String> password;
	private final Parameter<Integer> locks;
	private final PasswordPolicy policy = new PasswordPolicy(16);

	public SecuritySettings(ProcessorContext<?> context) {
		password = ConsoleSetup.param(context.parameters, "/setup/security/password", "");
		locks = ConsoleSetup.param(context.parameters, "/setup/security/locks", 0);
	}

	public String getPassword() {
		String p = password.get();
		// A null value reads as no password.
		return p == null ? "" : p;
	}

	public PasswordPolicy getPasswordPolicy() {
		return policy;
	}

	/** Whether every bus of the selection is locked. */
	public boolean isLocked(BusSelection buses) {
		Integer m = locks.get();
		// True only for a non-empty selection whose bits are all set: mask 0b0110 locks selection
		// 0b0100 but not 0b1100. An empty selection is never locked.
		return m != null && buses.getMask() != 0 && (m & buses.getMask()) == buses.getMask();
	}

	/** Sends the password and the locked buses (by id) to the console. */
	public void save(String newPassword, int[] lockedIds) {
		// Ids are folded into one mask, and a duplicate id sets the same bit again.
		int mask = 0;
		for (int id : lockedIds) {
			mask |= BusSelection.bit(id);
		}
		// Unchanged values trigger no set.
		if (!getPassword().equals(newPassword)) {
			password.set(newPassword, this);
		}
		// Compares after unboxing; a null current value always counts as a change.
		if (locks.get() == null || locks.get() != mask) {
			locks.set(mask, this);
		}
	}

	/** What a console password may hold: letters and digits, up to a length. */
	public static final class PasswordPolicy {
		public final int maxLength;

		PasswordPolicy(int maxLength) {
			this.maxLength = maxLength;
		}

		public boolean allows(CharSequence current, char c) {
			// The 0x80 test refuses non-ASCII letters and digits, which Character.isLetterOrDigit
			// alone would accept.
			return current.length() < maxLength && c < 0x80 && Character.isLetterOrDigit(c);
		}
	}
}
