/*
 * Page base that exposes the window under three names, screen, model and system, and keeps the
 * overlay as the layer that text prompts open on.
 */
package lorviDex.pages;

import lorviDex.dialog.Overlay;
import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;

/**
 * Base of the console setup, cue/scene and user routing pages; they reach the window as
 * screen and read the console through model.device and system.processor.
 */
public abstract class Page extends lorviDex.screen.Screen {

	public ScreenHost screen;
	public ScreenHost model;
	public ScreenHost system;
	/** The layer text prompts open on. */
	public Overlay textInput;

	protected Page(Navigator navigator, int code) {
		super(navigator, code);
		screen = view;
		model = view;
		system = view;
		textInput = overlay;
	}
}
