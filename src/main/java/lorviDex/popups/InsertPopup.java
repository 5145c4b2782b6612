/*
 * Replaces the default open of ActionView with a dialog that sums up the insert. From there the
 * user either goes on to the normal open (Edit) or flips the insert switch.
 */
package lorviDex.popups;

import lorviDex.actions.Action;
import lorviDex.actionviews.ActionView;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.ui.UiContext;

/**
 * The INSERT feature: pressing it shows the channel's insert (its rack and switch) in a popup that
 * switches the insert or opens the insert screen (131).
 */
public final class InsertPopup extends ActionView {

	public InsertPopup(UiContext context, Action action) {
		super(context, action);
	}

	@Override
	protected void open() {
		// Without a channel or an insert, a toast appears in place of the dialog and nothing
		// opens.
		if (channel == null || channel.insert == null) {
			lorviDex.toast.Toasts.show("No insert values for this channel", 0);
			return;
		}
		lorviDex.channels.items.InsertConfig insert = channel.insert;
		// A negative index from rackIndexOf shows as No rack; otherwise index 0 shows as FX 1.
		int rack = insert.rackIndexOf(insert.rack.get());
		// A null enabled value counts as off.
		boolean on = Boolean.TRUE.equals(insert.enabled.get());
		ConfirmDialog d = new ConfirmDialog(context);
		d.setTitle("Insert " + channel);
		d.setMessage((rack < 0 ? "No rack" : "FX " + (rack + 1)) + ", insert " + (on ? "on" : "off"));
		d.setPositiveButton("Edit", which -> super.open());
		// on is captured when the dialog opens, so the button always writes the opposite of that
		// state, even if the switch changed in the meantime.
		d.setNegativeButton(on ? "Switch off" : "Switch on", which -> insert.enabled.set(!on, this));
		d.show();
	}
}
