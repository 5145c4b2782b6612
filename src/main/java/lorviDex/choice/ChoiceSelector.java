/*
 * Keeps one button per choice in step with an integer observable. bind subscribes to the
 * observable and lights the matching button. A tap goes through choose, which lights the button at
 * once and writes the value with the selector as sender. Changes from elsewhere arrive in
 * dataChanged. detach drops the subscription so the selector no longer hears the source.
 */
package lorviDex.choice;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A column of buttons, one per choice; the one whose value the bound source holds is lit, and a
 * tap writes its value (with the selector as sender).
 */
public class ChoiceSelector extends View implements ChangeListener<Object> {

	private final ChoiceItem[] items;
	private final Button[] buttons;
	private Observable<Integer> source;

	public ChoiceSelector(AppContext context, ChoiceItem[] items) {
		super(context);
		this.items = items;
		this.buttons = new Button[items.length];
		for (int i = 0; i < items.length; i++) {
			final int value = items[i].value;
			// Each button captures its choice's value, so a tap does not depend on the button's
			// index.
			buttons[i] = new Button(context, items[i].label, value) {
				@Override
				protected void onTap() {
					choose(value);
				}
			};
			addChild(buttons[i]);
		}
	}

	public void bind(Observable<Integer> source) {
		// The previous source is unsubscribed first, so the selector never listens to two sources.
		unbindSource();
		this.source = source;
		if (source != null) {
			source.addListener(this);
			// Lights the current value at once instead of waiting for the next change.
			show(source.get());
		}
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
		show((Integer) value);
	}

	private void show(Integer value) {
		for (int i = 0; i < items.length; i++) {
			// A null value lights no button. If two choices share a value, both light.
			buttons[i].setHighlighted(value != null && items[i].value == value);
		}
	}

	/** Writes the value of a choice. */
	public void choose(int value) {
		// The highlight changes even when no source is bound.
		show(value);
		if (source != null) {
			source.set(value, this);
		}
	}

	@Override
	public Size preferredSize() {
		float w = 0f;
		for (Button b : buttons) {
			w = Math.max(w, b.getPreferredSize().width);
		}
		float h = items.length * Dimens.buttonHeight + Math.max(0, items.length - 1) * Dimens.gap;
		// An explicit positive preferred size wins on its own axis. Otherwise, 3 items give 3
		// button heights plus 2 gaps.
		return new Size(preferredSize.width > 0 ? preferredSize.width : w,
				preferredSize.height > 0 ? preferredSize.height : h);
	}

	@Override
	public void layout() {
		// With no buttons there is nothing to lay out and no count to divide by.
		if (buttons.length == 0) {
			return;
		}
		// Buttons share the height equally, but none is taller than buttonHeight. For example, a
		// height of 100 with a gap of 10 and 3 buttons gives (100-20)/3, about 26.7 each, if that
		// is below buttonHeight.
		float h = Math.min(Dimens.buttonHeight, (height - (buttons.length - 1) * Dimens.gap) / buttons.length);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBounds(x, y + i * (h + Dimens.gap), width, h);
		}
	}
}
