/*
 * Adds a channel count row and a layer offset row after the Text row.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Settings of the mixer control: how many channels it shows and which layer after the one shown.
 */
public class MixerEditor extends ControlEditor {

	public MixerEditor(AppContext context) {
		super(context);
		// Layer stores -1, and each other choice stores its channel count.
		choice("visibleChannels", "Channels", new String[] { "Layer", "4", "8", "12", "16" }, -1, 4, 8, 12, 16);
		choice("layerOffset", "Layer", new String[] { "Shown", "Next", "+2", "+3" }, 0, 1, 2, 3);
	}
}
