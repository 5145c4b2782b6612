/*
 * Describes a channel feature as an id, kind, label and optional condition. The static factories
 * give the fixed set, and createView makes the button that opens the feature for a bound channel.
 */
package lorviDex.actions;

import lorviDex.actionviews.ActionView;
import lorviDex.context.AppContext;
import lorviDex.ui.UiContext;

/**
 * A channel feature: a button opening the screen with the code id for a channel (slot screens
 * 9-14 and 40, insert 131, presets 100). kind is the part of the channel it stands for in a
 * preset (see mapping.MappingWriter); the condition says which channels have it.
 */
public class Action {

	/** Whether a channel has the feature. */
	public interface Condition {
		boolean test(AppContext channel);
	}

	/**
	 * The screen id the button opens, also passed to the button as its own id.
	 */
	public final int id;
	public final int kind;
	public final String name;
	private final Condition condition;

	public Action(int id, int kind, String name, Condition condition) {
		this.id = id;
		this.kind = kind;
		this.name = name;
		this.condition = condition;
	}

	public boolean isAvailable(AppContext channel) {
		// A null condition makes the feature available on every channel.
		return condition == null || condition.test(channel);
	}

	public ActionView createView(UiContext context) {
		return new ActionView(context, this);
	}

	public static Action firstAction() {
		return new Action(9, 9, "CONFIG", null);
	}

	public static Action secondAction() {
		return new Action(10, 10, "GATE", AppContext::hasGate);
	}

	public static Action thirdAction() {
		return new Action(11, 11, "EQ", c -> c.inputStage != null);
	}

	public static Action fourthAction() {
		return new Action(12, 12, "DYN", AppContext::hasCompressor);
	}

	public static Action fifthAction() {
		return new Action(13, 13, "SENDS", c -> c.sends.length > 0);
	}

	public static Action sixthAction() {
		return new Action(14, 14, "MAIN", null);
	}

	public static Action seventhAction() {
		// Here id and kind differ: the screen is 40 while the preset kind is 8, the same kind
		// eighthAction uses.
		return new Action(40, 8, "GEQ", c -> c.geq != null);
	}

	public static Action eighthAction() {
		return new Action(100, 8, "PRESETS", null);
	}
}
