/*
 * Builds anonymous Button subclasses whose taps run choose before telling their listeners, and
 * hands them to a widget4 ButtonGroup child that arranges them; this view only sets that child's
 * bounds. It listens to the bound source and lights the button whose index equals the value. It
 * stops listening on a rebind or on detach.
 */
package lorviDex.buttons;

import lorviDex.context.UiContext;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.ui.Dimens;
import lorviDex.view.View;
import lorviDex.widget4.ButtonGroupUpdater;

/**
 * One button per option of an integer value, side by side (rows of up to eight); the button of
 * the current value is lit in the colour style textColor (see Button.styleOf), and a tap writes
 * its index with the group as sender. A disabled group is dimmed and keeps its value, but its
 * buttons still tell their click listeners.
 */
public class ButtonGroup extends View implements ChangeListener<Object> {

	/**
	 * Read only when bind makes the buttons, so set it before bind; later changes do not restyle
	 * existing buttons.
	 */
	public int textColor;
	public Button[] buttons = new Button[0];
	private final lorviDex.widget4.ButtonGroup group;
	private Observable<Integer> source;
	private boolean locked;

	public ButtonGroup(UiContext context) {
		super(context);
		group = new lorviDex.widget4.ButtonGroup(context);
		addChild(group);
	}

	/** Makes one button per name and shows and sets source. */
	public void bind(Observable<Integer> source, String[] names) {
		// Drops the old source's listener first, so a rebind leaves exactly one registration.
		unbindSource();
		Button[] made = new Button[names.length];
		for (int i = 0; i < names.length; i++) {
			final int index = i;
			made[i] = new Button(context, names[i], i) {
				@Override
				protected void onTap() {
					choose(index);
					// The value is written before the listeners hear the click, and the click
					// still reaches them while the group is locked.
					super.onTap();
				}
			};
			made[i].setStyle(Button.styleOf(textColor));
			// A group disabled before bind also gets inactive buttons.
			made[i].setActive(!locked);
		}
		buttons = made;
		group.buttons = made;
		new ButtonGroupUpdater(group).post();
		this.source = source;
		if (source != null) {
			source.addListener(this);
			// Shows the current value right away instead of waiting for a change.
			show(source.get());
		}
		layout();
	}

	private void unbindSource() {
		if (source != null) {
			source.removeListener(this);
			source = null;
		}
	}

	@Override
	public void detach() {
		unbindSource();
		super.detach();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// The value is cast to Integer and the sender is not checked, so the group's own write
		// lights its button again.
		show((Integer) value);
	}

	private void show(Integer value) {
		for (int i = 0; i < buttons.length; i++) {
			// Only an index from 0 to length - 1 lights a button; any other value, or null, leaves
			// all of them unlit.
			buttons[i].setHighlighted(value != null && value == i);
		}
	}

	/** Writes the index of a button unless the group is disabled. */
	public void choose(int index) {
		if (locked) {
			return;
		}
		// Lights the button before writing, so the look changes even without a source.
		show(index);
		if (source != null) {
			source.set(index, this);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		locked = !enabled;
		for (Button b : buttons) {
			// Sets active on each button so draw dims it; buttons made later by bind follow
			// locked.
			b.setActive(enabled);
		}
	}

	@Override
	public Size preferredSize() {
		float w = 0f;
		for (Button b : buttons) {
			w += b.getPreferredSize().width;
		}
		// Width is the sum of the button widths, at least one button width, plus a gap of three
		// borders between buttons in a row of up to eight. Height is one button height per row of
		// eight. For example, 10 buttons give seven gaps and 2 rows.
		w = Math.max(w, Dimens.buttonWidth) + Math.max(0, Math.min(buttons.length, 8) - 1) * Dimens.border * 3f;
		float h = Dimens.buttonHeight * Math.max(1, (int) Math.ceil(buttons.length / 8f));
		return new Size(preferredSize.width > 0 ? preferredSize.width : w,
				preferredSize.height > 0 ? preferredSize.height : h);
	}

	@Override
	public void layout() {
		group.setBounds(x, y, width, height);
	}
}
