/*
 * Moves the mixer's selection and its FX focus to a channel, then shows the page that the
 * navigator holds for the given code.
 */
package lorviDex.editor;

import lorviDex.control.Controller;
import lorviDex.gui.Gui;
import lorviDex.navigation.Navigator;
import lorviDex.pagecore.Page;

/**
 * Opens a channel's processing pages from its strip: the channel becomes the selected one and the
 * slot in focus, then the page of the code shows (10 gate, 12 compressor, 14 the channel's main).
 */
public class ChannelEditor {

	private final Controller controller;
	private final Navigator pages;

	public ChannelEditor(Controller controller, Navigator pages, Gui gui) {
		this.controller = controller;
		this.pages = pages;
	}

	public void open(int code, lorviDex.context.AppContext channel) {
		controller.mixer.selection.select(channel.index);
		// Passes itself as the sender of the focus change. The selection and focus change even
		// when the navigator has no page for the code, and then nothing is shown.
		controller.mixer.fxFocus.selectedSlot.set(channel.index, this);
		Page page = pages.get(code);
		if (page != null) {
			pages.show(page);
		}
	}
}
