/*
 * A TextField made with a hint; it adds nothing but its constructor.
 */
package lorviDex.inputs;

import lorviDex.app.AppContext;
import lorviDex.text.TextField;

/**
 * A text entry for a name or a description.
 */
public class TextInput extends TextField {

	public TextInput(AppContext context, String hint) {
		super(context, hint);
	}
}
