/*
 * Makes a tappable button with a text and an id; all of its behaviour comes from Button.
 */
package lorviDex.buttons;

import lorviDex.app.AppContext;

/**
 * A push button with a text that reports its id when tapped.
 */
public class PushButton extends Button {

	public PushButton(AppContext context, String text, int id) {
		super(context, text, id);
	}
}
