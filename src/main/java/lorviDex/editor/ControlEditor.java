/*
 * Each row pairs a title label with a button group, and the parallel lists keep that row's key,
 * labels and stored values at the same index. Subclass constructors call choice to add rows after
 * the Text row made here. edit binds every row to one control's saved state, and layout stacks the
 * rows from top to bottom.
 */
package lorviDex.editor;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.buttons.ButtonGroup;
import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.label.Label;
import lorviDex.observable.Observables;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The settings of a layout control, one row of choices per saved key. edit shows a control's
 * saved state; a choice is written into the state, the control reloads it, and the layout is
 * told to rebuild the control's widget.
 */
public class ControlEditor extends View {

	private final List<String> keys = new ArrayList<>();
	private final List<String[]> names = new ArrayList<>();
	private final List<int[]> values = new ArrayList<>();
	private final List<ButtonGroup> groups = new ArrayList<>();

	public ControlEditor(AppContext context) {
		super(context);
		choice("bold", "Text", new String[] { "Normal", "Bold" }, 0, 1);
	}

	/** Adds a row: the key's value is one of values, shown by the names. */
	protected void choice(String key, String title, String[] labels, int... choices) {
		keys.add(key);
		names.add(labels);
		values.add(choices);
		ButtonGroup group = new ButtonGroup(context);
		groups.add(group);
		addChild(new Label(context, title));
		addChild(group);
	}

	/** Shows a control's settings; changed runs after each change. */
	public void edit(Control control, Runnable changed) {
		ConfigNode state = control.saveState();
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			int[] choices = values.get(i);
			Object now = state.get(key);
			// A Boolean reads as 1 or 0, a number is cut to an int, and a missing or other value
			// reads as 0.
			int current = now instanceof Boolean ? ((Boolean) now ? 1 : 0) : now instanceof Number ? ((Number) now).intValue() : 0;
			int index = 0;
			// The loop keeps the last choice equal to the saved value, and with no match the first
			// choice shows: a saved 3 in a 0/1 row shows the first label.
			for (int c = 0; c < choices.length; c++) {
				if (choices[c] == current) {
					index = c;
				}
			}
			Observables<Integer> choice = Observables.of(index);
			groups.get(i).bind(choice, names.get(i));
			choice.addListener((value, sender) -> {
				int v = choices[(Integer) value];
				// The value is written back in its saved type, so a Boolean key stays a Boolean (v
				// != 0) and any other key gets the int.
				state.put(key, now instanceof Boolean ? (Object) (v != 0) : (Object) v);
				control.loadState(state);
				changed.run();
			});
		}
	}

	@Override
	public void layout() {
		float rowY = y;
		// Children must come in label-then-group pairs, as choice adds them; each row is a label
		// line, its buttons below it, then a gap.
		for (int i = 0; i < getChildren().size(); i += 2) {
			getChildren().get(i).setBounds(x, rowY, width, Dimens.labelHeight);
			getChildren().get(i + 1).setBounds(x, rowY + Dimens.labelHeight, width, Dimens.buttonHeight);
			rowY += Dimens.labelHeight + Dimens.buttonHeight + Dimens.gap;
		}
	}
}
