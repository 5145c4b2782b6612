/*
 * Button for one Action: bind shows or hides it for a channel, and a click focuses that channel's
 * slot and then opens the action's screen.
 */
package lorviDex.actionviews;

import lorviDex.actions.Action;
import lorviDex.buttons.Button;
import lorviDex.context.AppContext;
import lorviDex.ui.UiContext;

/**
 * The button of a channel feature: shown for a channel the feature applies to; pressing it makes
 * the channel the slot in focus and opens the feature's screen (the action's id) for it.
 */
public class ActionView extends Button {

	protected final Action action;
	protected AppContext channel;

	public ActionView(UiContext context, Action action) {
		super(context, action.name, action.id);
		this.action = action;
		// The id the click passes is ignored; the bound channel decides what opens.
		clickListener = id -> open();
	}

	public void bind(AppContext channel) {
		this.channel = channel;
		// Binding null hides the button, and open then does nothing.
		setVisible(channel != null && action.isAvailable(channel));
	}

	protected void open() {
		if (channel != null) {
			app.mixer.fxFocus.selectedSlot.set(channel.index, this);
			context.window.show(context.window.create(action.id));
		}
	}
}
