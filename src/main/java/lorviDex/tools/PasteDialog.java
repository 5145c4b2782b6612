/*
 * Confirms and performs a paste of the last copied channel into a slot. The codec id picks a mask,
 * and the mask selects which values MixerUtility.paste copies. With nothing copied, only a notice
 * appears. The positive button runs the paste and reports the count of pasted values.
 */
package lorviDex.tools;

import lorviDex.app.AppContext;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.processor.ProcessorContext;
import lorviDex.toast.Toasts;
import lorviDex.utility.MixerUtility;

/**
 * Asks before pasting the channel copied last to a slot: the whole channel, or (codec 4) its gate
 * or (codec 8) its compressor.
 */
public final class PasteDialog {

	private final MixerUtility utility;
	private final AppContext context;

	public PasteDialog(MixerUtility utility, AppContext context) {
		this.utility = utility;
		this.context = context;
	}

	public void show(int codecId, ProcessorContext<?> console, int slot) {
		// Checked before the dialog is built, so no dialog appears without a copy.
		if (utility.getCopied() == null) {
			Toasts.show("Nothing copied", 0);
			return;
		}
		// Codec 4 maps to the GATE mask and codec 8 to DYNAMICS; any other id uses ~0, with every
		// bit set.
		int mask = codecId == 4 ? lorviDex.context.AppContext.GATE
				: codecId == 8 ? lorviDex.context.AppContext.DYNAMICS : ~0;
		String what = codecId == 4 ? "gate" : codecId == 8 ? "compressor" : "values";
		ConfirmDialog d = new ConfirmDialog(context);
		d.setTitle("Paste");
		d.setMessage("Paste " + what + " of " + utility.getCopied() + " to " + console.channels[slot] + "?");
		// The paste runs only when "Yes" is pressed; "No" passes no listener.
		d.setPositiveButton("Yes", which -> Toasts.show(utility.paste(slot, mask) + " values pasted", 0));
		d.setNegativeButton("No", null);
		d.show();
	}
}
