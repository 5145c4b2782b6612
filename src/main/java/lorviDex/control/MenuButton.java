/*
 * Adds no behaviour of its own; the text and id go straight to Button.
 */
package lorviDex.control;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;

/**
 * A push button that opens a menu or a dialog through its listener.
 */
public class MenuButton extends Button {

	public MenuButton(AppContext context, String text, int id) {
		super(context, text, id);
	}
}
