/*
 * A rack slot view built with no editor and no slot state, so it shows only the title and the Edit
 * button.
 */
package lorviDex.rack;

import lorviDex.app.AppContext;

/**
 * The rack view of an insert whose rack has no effect with an editor.
 */
public final class EmptyRackSlotView extends RackSlotView {

	public boolean empty;

	public EmptyRackSlotView(AppContext context) {
		super(context, null, null);
	}
}
