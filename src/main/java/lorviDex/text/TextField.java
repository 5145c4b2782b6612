/*
 * Keeps two texts: the bound value (text) and, while editing, a StringBuilder edit copied from it.
 * A touch, a typed key or Backspace starts an edit, and getText prefers the edit. commit ends the
 * edit and writes the edit to the source only when all validators pass; otherwise the edit is
 * simply dropped. Enter, focus loss, detach and a draw while unfocused all commit. Escape and
 * disabling cancel. Writes go to the source with the field as sender, and dataChanged ignores that
 * sender, so the field never reacts to its own write.
 */
package lorviDex.text;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.validation.Validator;
import lorviDex.view.View;

/**
 * A one-line text entry bound to a string value. A tap gives it the keyboard; typed characters
 * pass every filter or are dropped; Backspace deletes, Escape drops the edit, and Enter (or
 * leaving the field) writes the text to the value, with the field as sender, when every validator
 * accepts it. The hint shows while the text is empty; a masked field shows dots.
 */
public class TextField extends View implements ChangeListener<Object> {

	public boolean masked;
	protected final String hint;
	/**
	 * Consulted in insertion order by type; null filters are never stored.
	 */
	private final List<TextFilter> filters = new ArrayList<>();
	private final List<Validator> validators = new ArrayList<>();
	private Observable<String> source;
	/**
	 * Volatile so that a read on another thread sees the latest shown value.
	 */
	private volatile String text = "";
	/**
	 * Null whenever no edit is in progress; that null is what commit, draw and getText test.
	 */
	private StringBuilder edit;

	public TextField(AppContext context, String hint) {
		super(context);
		this.hint = hint;
	}

	public void addFilter(TextFilter filter) {
		if (filter != null) {
			filters.add(filter);
		}
	}

	public void addValidator(Validator validator) {
		if (validator != null) {
			validators.add(validator);
		}
	}

	/** Replaces all validators. */
	public void setValidators(Validator[] list) {
		// Cleared first, then refilled through addValidator, so null entries in the array are
		// skipped.
		validators.clear();
		for (Validator v : list) {
			addValidator(v);
		}
	}

	public boolean isValid(String value) {
		// With no validators every text is valid, including the empty one.
		for (Validator v : validators) {
			if (!v.isValid(value)) {
				return false;
			}
		}
		return true;
	}

	public void bind(Observable<String> source) {
		// The old source loses its listener before the new one gains it, and any edit in progress
		// is dropped.
		unbindSource();
		this.source = source;
		edit = null;
		if (source != null) {
			source.addListener(this);
			// Shows the current value at once; a null value shows as empty.
			show(source.get());
		}
	}

	public void bindValue(Observable<String> source) {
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
		// Commits first, while the source is still bound, so a pending edit reaches it.
		commit();
		unbindSource();
		super.detach();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// Skips the echo of this field's own commit.
		if (sender != this) {
			show((String) value);
		}
	}

	private void show(String value) {
		text = value == null ? "" : value;
	}

	/** The text shown: the edit in progress, or else the value. */
	public String getText() {
		StringBuilder e = edit;
		// Reads the field once into a local so that the null test and the use see the same
		// builder.
		return e != null ? e.toString() : text;
	}

	/** Types one character: kept only if every filter takes it. */
	public boolean type(char c) {
		if (edit == null) {
			// Starts the edit from the shown value, so typing appends to it.
			edit = new StringBuilder(text);
		}
		for (TextFilter f : filters) {
			// Every filter sees the edit as it is before c; the first one that refuses ends the
			// check.
			if (!f.accept(edit, c)) {
				return false;
			}
		}
		// Control characters are refused even when all filters accept them.
		if (Character.isISOControl(c)) {
			return false;
		}
		edit.append(c);
		return true;
	}

	/** Ends the edit: a valid text is written to the value; returns whether it was. */
	public boolean commit() {
		StringBuilder e = edit;
		if (e == null) {
			return false;
		}
		// Clears the edit before validating, so an invalid text is discarded, not kept for another
		// try.
		edit = null;
		String value = e.toString();
		if (!isValid(value)) {
			return false;
		}
		text = value;
		if (source != null) {
			// Passes this field as sender so that dataChanged does not overwrite text with the
			// echo.
			source.set(value, this);
		}
		return true;
	}

	/** Leaving the field writes what was typed, as Enter does. */
	@Override
	protected void onFocusLost() {
		commit();
	}

	/** Drops the edit in progress. */
	public void cancel() {
		edit = null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			// Disabling drops the pending edit without writing it.
			cancel();
		}
		super.setEnabled(enabled);
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// A touch only opens an edit; it always claims the touch.
		if (edit == null) {
			edit = new StringBuilder(text);
		}
		return true;
	}

	@Override
	protected boolean onKeyTyped(char ch) {
		// Control characters never reach type; the key is consumed either way.
		if (!Character.isISOControl(ch)) {
			type(ch);
		}
		return true;
	}

	@Override
	protected boolean onKeyDown(int keyCode) {
		switch (keyCode) {
			case KeyEvent.VK_BACK_SPACE:
				// Backspace can start an edit, so deleting from a shown value works without typing
				// first.
				if (edit == null) {
					edit = new StringBuilder(text);
				}
				// Does nothing on an empty edit, but the edit stays open.
				if (edit.length() > 0) {
					edit.setLength(edit.length() - 1);
				}
				return true;
			case KeyEvent.VK_ENTER:
				commit();
				return true;
			case KeyEvent.VK_ESCAPE:
				cancel();
				return true;
			default:
				return false;
		}
	}

	@Override
	public Size preferredSize() {
		// Wide enough for the hint plus padding on both sides, and at least two button widths. An
		// explicitly set positive preferred size wins in each dimension.
		float w = Math.max(Dimens.buttonWidth * 2f, TextStyle.NORMAL.measureWidth(hint) + 2 * Dimens.padding);
		return new Size(preferredSize.width > 0 ? preferredSize.width : w,
				preferredSize.height > 0 ? preferredSize.height : Dimens.buttonHeight);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// Commits an edit left open after focus moved elsewhere, even when the field is hidden.
		if (edit != null && !hasFocus()) {
			commit();
		}
		if (!visible) {
			return;
		}
		// Shown as focused (accent border and cursor) only while it both has focus and is editing.
		boolean focused = hasFocus() && edit != null;
		float r = Dimens.unit * 2f;
		batch.setPackedColor(theme.surface.dark);
		batch.fillRoundRect(x, y, width, height, r);
		// The border uses the accent when focused, the line colour while an unfocused edit fails
		// validation, and the surface colour otherwise.
		batch.setPackedColor(focused ? theme.accent.color : (edit != null && !isValid(getText()) ? theme.lineColor : theme.surface.color));
		batch.strokeRoundRect(x, y, width, height, r, Dimens.lineWidth);
		String shown = getText();
		if (masked) {
			// Masking replaces every character with one bullet, so the length of the text stays
			// visible.
			shown = "\u2022".repeat(shown.length());
		}
		float tx = x + Dimens.padding;
		float tw = width - 2 * Dimens.padding;
		// The hint appears only for an empty text on an unfocused field; a focused empty field
		// shows the cursor instead.
		if (shown.isEmpty() && !focused) {
			batch.setPackedColor(theme.lineColor);
			batch.drawText(hint, tx, y, tw, height, 0, 1, TextStyle.NORMAL);
		} else {
			batch.setPackedColor(theme.text);
			float sw = TextStyle.NORMAL.measureWidth(shown);
			// The alignment switches from 0 to 2 once the text is wider than the inner box.
			int align = sw > tw ? 2 : 0;
			batch.drawText(shown, tx, y, tw, height, align, 1, TextStyle.NORMAL);
			if (focused) {
				// The cursor sits one unit past the text, clamped to the inner width when the text
				// overflows.
				float cx = tx + Math.min(sw, tw) + Dimens.unit;
				batch.fillRect(cx, y + height * 0.2f, Dimens.lineWidth, height * 0.6f);
			}
		}
		// A disabled field is drawn normally, then covered with the palette's dim overlay.
		if (!isEnabled()) {
			batch.setPackedColor(palette.dim);
			batch.fillRoundRect(x, y, width, height, r);
		}
	}
}
