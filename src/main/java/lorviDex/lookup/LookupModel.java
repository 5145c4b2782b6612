/*
 * Subclasses supply the items to search, the name to show for each item and the mode; show opens a
 * text dialog whose entry runs find. find collects the matches and shows a toast when there are
 * none; otherwise it lists them in a dialog whose pick writes that item's index to the FX focus's
 * selected slot.
 */
package lorviDex.lookup;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.dialog.InputDialog;
import lorviDex.dialogs.ListDialog;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.selection.Selection;
import lorviDex.selection.SelectionItem;
import lorviDex.toast.Toasts;
import lorviDex.ui.UiContext;

/**
 * Finds a channel by what the user types: the items of createSelection whose name (mode 1) or
 * number (mode 0) contains it are listed, and the one picked becomes the slot in focus.
 */
public abstract class LookupModel {

	protected final UiContext context;
	protected final AppContext channel;
	protected final ProcessorContext<?> model;

	protected LookupModel(UiContext context, AppContext channel, ProcessorContext<?> model) {
		this.context = context;
		this.channel = channel;
		this.model = model;
	}

	public abstract Observable<String> lookupNames(SelectionItem item);

	public abstract Selection createSelection();

	public abstract int getMode();

	public void show() {
		InputDialog input = new InputDialog(context, context.overlay);
		input.setTitle("Search");
		input.show(this::find);
	}

	public boolean find(String text) {
		List<Integer> found = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (SelectionItem item : createSelection().items()) {
			String name = lookupNames(item).get();
			// An item without a name falls back to the label of the channel at the item's index.
			String label = name == null || name.isEmpty() ? model.channels[item.index].label : name;
			// The typed text is trimmed and lowercased; in mode 0 it is matched against the
			// one-based number, so typing 1 matches channels 1, 10 and 12.
			if ((getMode() == 1 ? label.toLowerCase() : String.valueOf(item.index + 1)).contains(text.trim().toLowerCase())) {
				found.add(item.index);
				names.add(label);
			}
		}
		if (found.isEmpty()) {
			Toasts.show("No channel matches " + text, 0);
			return false;
		}
		new ListDialog(context, "Found", names.toArray(new String[0]),
				i -> context.mixer.fxFocus.selectedSlot.set(found.get(i), this)).show();
		return true;
	}
}
