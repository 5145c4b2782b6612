/*
 * Keeps two parallel lists, entries (what is shown: strings or Widgets) and values (what is
 * written), so the option at position i always writes values.get(i). The shown position is never
 * taken straight from an incoming value: onIndexChanged records it in current, and refresh looks
 * it up in values. User input (tap release, Enter, wheel, arrow keys) goes through open or step
 * into select, which updates current and selected and then writes to the source. bind registers
 * the selector as a listener; unbindSource, called by both bind and detach, removes it.
 */
package lorviDex.selector;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.choice.Choice;
import lorviDex.dialogs.ListDialog;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ScaleStep;
import lorviDex.ui.ClickHandler;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * Picks one of a list of options for an integer value: it shows the chosen option, a tap opens
 * the list to choose from, the wheel and the arrow keys step to the neighbour and stop at the
 * first and last option. Each option writes its value (its position, or the index of a scale
 * step) with the selector as sender. Options are texts or item widgets.
 */
public class Selector extends View implements ChangeListener<Object>, ScrollHandler, ClickHandler {

	protected String title;
	/**
	 * Parallel to values: position i shows entries.get(i) and writes values.get(i).
	 */
	private final List<Object> entries = new ArrayList<>();
	private final List<Integer> values = new ArrayList<>();
	protected Observable<Integer> source;
	/**
	 * Volatile, so draw and getSelected see the latest write whichever thread made it; -1 when
	 * current matches no option.
	 */
	private volatile int selected = -1;
	/**
	 * The last value seen or chosen; clear keeps it, so options added later are matched against
	 * it.
	 */
	private volatile Integer current;
	private boolean pressed;

	public Selector(AppContext context) {
		this(context, null);
	}

	public Selector(AppContext context, String title) {
		super(context);
		this.title = title;
	}

	// ---- options

	public void setOptions(String[] options) {
		entries.clear();
		values.clear();
		if (options != null) {
			for (int i = 0; i < options.length; i++) {
				entries.add(options[i]);
				values.add(i);
			}
		}
		// Re-matches the last known value against the new options, so a value that arrived before
		// its options still gets shown.
		refresh();
	}

	/** Options shown by the texts of the given objects. */
	public void setOptions(Object[] options) {
		String[] texts = new String[options.length];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = String.valueOf(options[i]);
		}
		setOptions(texts);
	}

	public void setOptions(java.util.List<?> options) {
		setOptions(options.toArray());
	}

	public void setItems(String[] items) {
		setOptions(items);
	}

	/** Adds an option with its own value. */
	protected void addOption(String label, int value) {
		entries.add(label);
		values.add(value);
		refresh();
	}

	/** Adds an option shown by an item widget; its value is its position. */
	public void addItem(Widget item) {
		entries.add(item);
		// The value is the count before adding, which equals the new position only if every
		// earlier option also had its position as value.
		values.add(values.size());
		refresh();
	}

	public void clear() {
		entries.clear();
		values.clear();
		// Neither calls refresh nor clears current; selected stays -1 until an option is added or
		// a value arrives.
		selected = -1;
	}

	/** The name shown above the option and on the list of options. */
	public void setTitle(String title) {
		this.title = title;
	}

	/** The text of an option (an item widget's toString). */
	public String getOptionText(int position) {
		return String.valueOf(entries.get(position));
	}

	// ---- binding

	/** Shows and sets source; without options the source's scale names them. */
	public void bind(Observable<Integer> source) {
		// Detaching first keeps the selector from listening to two sources at once.
		unbindSource();
		this.source = source;
		if (source == null) {
			return;
		}
		// Scale choices are used only when no options were set beforehand, so options from
		// setOptions or bindValue take precedence.
		if (entries.isEmpty() && source.getScale() != null) {
			for (Choice c : source.getScale().choices()) {
				entries.add(c.label);
				values.add(c.value);
			}
		}
		source.addListener(this);
		// Shows the source's current value right away instead of waiting for its next change.
		onIndexChanged(source.get(), null);
	}

	public void bind(Observable<Integer> source, String[] options) {
		setOptions(options);
		bind(source);
	}

	public void bindOptions(Observable<Integer> source, String[] options) {
		bind(source, options);
	}

	public void bindWithOptions(Observable<Integer> source, String[] options) {
		bind(source, options);
	}

	public void bindLabels(Observable<Integer> source, String[] labels) {
		bind(source, labels);
	}

	public void bind(Observable<Integer> source, ScaleStep<?>[] steps) {
		bindValue(source, steps);
	}

	/** Options from scale steps: each shows its value and writes its index. */
	public void bindValue(Observable<Integer> source, ScaleStep<?>[] steps) {
		entries.clear();
		values.clear();
		for (ScaleStep<?> s : steps) {
			// Example: a step whose value prints as "x" and whose index is 2 shows "x" and writes
			// 2.
			entries.add(String.valueOf(s.value));
			values.add(s.index);
		}
		bind(source);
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
		// The cast expects an Integer or null; null leaves no option shown.
		onIndexChanged((Integer) value, sender);
	}

	/** A new value arrived (from the console, another widget or this selector). */
	public void onIndexChanged(Integer index, Object sender) {
		current = index;
		refresh();
	}

	private void refresh() {
		Integer v = current;
		// indexOf finds the first option with that value, so with duplicate values the earliest
		// position shows; an unknown value gives -1.
		selected = v == null ? -1 : values.indexOf(v);
	}

	/** The position of the shown option, or -1. */
	public int getSelected() {
		return selected;
	}

	/** Chooses the option at a position and writes its value. */
	public void select(int position) {
		// Out-of-range positions, including every position when there are no options, are ignored
		// and nothing is written.
		if (position < 0 || position >= entries.size()) {
			return;
		}
		Integer value = values.get(position);
		// current and selected are set before the write, so the shown option is already right if
		// the source notifies listeners during set.
		current = value;
		selected = position;
		if (source != null) {
			source.set(value, this);
		}
	}

	/** Steps to a neighbouring option, stopping at the first and the last. */
	public void step(int delta) {
		// With nothing shown, stepping forward starts at the first option and backward at the
		// last; example: with 3 options and none shown, step(-1) goes from 3 to min(2, 2) = 2.
		int from = selected < 0 ? (delta > 0 ? -1 : entries.size()) : selected;
		int to = Math.max(0, Math.min(entries.size() - 1, from + delta));
		// No write when clamping leaves the position unchanged, so stepping past either end does
		// nothing.
		if (to != selected) {
			select(to);
		}
	}

	/** Opens the list of options; the chosen one is written. */
	public void open() {
		String[] names = new String[entries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = getOptionText(i);
		}
		// The dialog gets select as its callback, so a pick takes the same write path as stepping;
		// a null title is replaced before it reaches the dialog.
		new ListDialog(context, title != null ? title : "", names, this::select).show();
	}

	// ---- input

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressed = true;
		return true;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		pressed = false;
		// Opens only if the release lands inside the view's width and height and there are
		// options, so dragging off before release cancels.
		if (px >= 0 && py >= 0 && px < width && py < height && !entries.isEmpty()) {
			open();
		}
	}

	@Override
	public void onScrolled(float amount) {
		// The wheel steps against the sign of amount: a positive amount moves to the previous
		// option.
		step(amount > 0 ? -1 : 1);
	}

	@Override
	public void onClick(int keyCode) {
		if (!entries.isEmpty()) {
			open();
		}
	}

	@Override
	public void onIncrease(int keyCode) {
		step(1);
	}

	@Override
	public void onDecrease(int keyCode) {
		step(-1);
	}

	// ---- size and drawing

	@Override
	public Size preferredSize() {
		TextStyle ts = TextStyle.NORMAL;
		float w = Dimens.buttonWidth * 1.5f;
		for (int i = 0; i < entries.size(); i++) {
			// Each option needs its text width plus room for the arrow (one button height) and
			// padding on both sides; the minimum is 1.5 button widths.
			w = Math.max(w, ts.measureWidth(getOptionText(i)) + Dimens.buttonHeight + 2 * Dimens.padding);
		}
		float h = Dimens.buttonHeight + (title != null ? Dimens.labelHeight : 0f);
		// An explicitly set preferred width or height overrides the measured one.
		return new Size(preferredSize.width > 0 ? preferredSize.width : w,
				preferredSize.height > 0 ? preferredSize.height : h);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		float by = y;
		float bh = height;
		if (title != null) {
			// The title takes at most half the height, and the box below shrinks by what the title
			// takes.
			float th = Math.min(Dimens.labelHeight, height / 2f);
			batch.setPackedColor(theme.text);
			batch.drawText(title, x + Dimens.padding, y, width - 2 * Dimens.padding, th, 0, 1, TextStyle.SMALL);
			by += th;
			bh -= th;
		}
		float r = Dimens.unit * 3f;
		batch.setPackedColor(pressed ? theme.selection.color : theme.surface.color);
		batch.fillRoundRect(x, by, width, bh, r);
		float arrow = Math.min(bh * 0.3f, Dimens.unit * 6f);
		float ax = x + width - Dimens.padding - arrow;
		// The triangle points down, with its base of length arrow at ay and its apex arrow/2
		// lower, and is centred vertically in the box.
		float ay = by + (bh - arrow / 2f) / 2f;
		batch.setPackedColor(theme.accent.light);
		java.awt.geom.Path2D.Float tri = new java.awt.geom.Path2D.Float();
		tri.moveTo(ax, ay);
		tri.lineTo(ax + arrow, ay);
		tri.lineTo(ax + arrow / 2f, ay + arrow / 2f);
		tri.closePath();
		batch.getGraphics().fill(tri);
		int pos = selected;
		if (pos >= 0 && pos < entries.size()) {
			Object e = entries.get(pos);
			// The option text leaves room for the arrow and three paddings: left, between text and
			// arrow, and right.
			float tw = width - arrow - 3 * Dimens.padding;
			if (e instanceof Widget) {
				Widget w = (Widget) e;
				// Bounds are only reset when they differ, so setBounds is not called on the item
				// widget every frame.
				if (w.x != x + Dimens.padding || w.y != by || w.width != tw || w.height != bh) {
					w.setBounds(x + Dimens.padding, by, tw, bh);
				}
				w.draw(batch, alpha);
			} else {
				batch.setPackedColor(theme.text);
				batch.drawText(String.valueOf(e), x + Dimens.padding, by, tw, bh, 0, 1, TextStyle.NORMAL);
			}
		}
		// A disabled selector gets a dim overlay drawn over the box after the option.
		if (!isEnabled()) {
			batch.setPackedColor(palette.dim);
			batch.fillRoundRect(x, by, width, bh, r);
		}
	}
}
