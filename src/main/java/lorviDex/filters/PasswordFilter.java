/*
 * Leaves each decision to the console's password policy, handing it the current text and the new
 * character.
 */
package lorviDex.filters;

import lorviDex.security.SecuritySettings;
import lorviDex.text.TextFilter;

/**
 * Takes only what the console's password policy allows.
 */
public class PasswordFilter extends TextFilter {

	private final SecuritySettings.PasswordPolicy policy;

	public PasswordFilter(SecuritySettings.PasswordPolicy policy) {
		this.policy = policy;
	}

	@Override
	public boolean accept(CharSequence current, char c) {
		return policy.allows(current, c);
	}
}
