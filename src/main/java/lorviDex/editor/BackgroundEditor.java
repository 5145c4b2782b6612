/*
 * Adds a Colour row after the inherited Text row: each choice stores a style's map key and shows
 * that style's name.
 */
package lorviDex.editor;

import java.util.Map;

import lorviDex.app.AppContext;
import lorviDex.style.NamedButtonStyle;

/**
 * Settings of a background control: its colour, one of the button styles ("style").
 */
public class BackgroundEditor extends ControlEditor {

	public BackgroundEditor(AppContext context, Map<Integer, NamedButtonStyle<Float>> styles) {
		super(context);
		String[] names = new String[styles.size()];
		int[] ids = new int[names.length];
		// Keys must run from 0 to size - 1, because a missing key makes get return null and
		// reading its name throws.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = i;
			names[i] = styles.get(i).name;
		}
		choice("style", "Colour", names, ids);
	}
}
