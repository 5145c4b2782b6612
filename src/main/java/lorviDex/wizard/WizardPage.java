/*
 * An abstract Page that adds nothing, built from the same AppContext.
 */
package lorviDex.wizard;

import lorviDex.app.AppContext;

/**
 * A wizard step page under the name the setup wizard's steps extend.
 */
public abstract class WizardPage extends Page {

	protected WizardPage(AppContext context) {
		super(context);
	}
}
