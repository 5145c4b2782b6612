/*
 * Mirrors one AssignmentData entry: it listens to the entry's changed value and republishes the
 * entry as its own value. It answers channel and path from what the entry switches now.
 */
package lorviDex.assign;

import lorviDex.app.AppContext;
import lorviDex.control.Control;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observables;

/**
 * The slot of a button on the assignments page: it follows one of the console's assignable
 * buttons (an AssignmentData entry), so the button switches what that one switches now.
 */
public class AssignmentSlot extends Observables<Object> implements Control.SlotAssignment, ChangeListener<Object> {

	private AssignmentData.Entry entry;

	public AssignmentSlot(AppContext context) {
		super(null);
	}

	/** Follows another entry (or none). */
	public void setEntry(AssignmentData.Entry entry) {
		// Unsubscribes from the old entry first, so changes from only one entry reach this slot.
		if (this.entry != null) {
			this.entry.changed.removeListener(this);
		}
		this.entry = entry;
		if (entry != null) {
			entry.changed.addListener(this);
		}
		set(entry, this);
	}

	@Override
	public int getChannel() {
		lorviDex.context.AppContext c = entry == null ? null : entry.getChannel();
		// Gives -1 when no entry is followed or its function names no channel.
		return c == null ? -1 : c.index;
	}

	@Override
	public String getPath() {
		lorviDex.context.AppContext c = entry == null ? null : entry.getChannel();
		// The path is always "mix/on" when a channel is assigned, and null otherwise.
		return c == null ? null : "mix/on";
	}

	/** The entry's function changed: the button switches something else now. */
	@Override
	public void dataChanged(Object value, Object sender) {
		set(entry, sender);
	}
}
