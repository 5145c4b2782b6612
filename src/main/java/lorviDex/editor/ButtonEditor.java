/*
 * Adds two two-way rows after the background rows, so the rows run Text, Colour, Behaviour, Label;
 * Toggle and Hidden store 0, while Hold and Shown store 1.
 */
package lorviDex.editor;

import java.util.Map;

import lorviDex.app.AppContext;
import lorviDex.style.NamedButtonStyle;

/**
 * Settings of a button control: colour, whether it flips or is on while held, and its label.
 */
public class ButtonEditor extends BackgroundEditor {

	public ButtonEditor(AppContext context, Map<Integer, NamedButtonStyle<Float>> styles) {
		super(context, styles);
		choice("behave", "Behaviour", new String[] { "Toggle", "Hold" }, 0, 1);
		choice("showLabel", "Label", new String[] { "Hidden", "Shown" }, 0, 1);
	}
}
