/*
 * Holds a row's text either as a fixed string or by listening to an observable; switching between
 * the two drops the previous listener first, as detach also does. A change from the observable
 * also reruns isSelectable, which subclasses can override to grey out rows by their text. Drawing
 * paints the selection fill, then the text, then a rule along the bottom.
 */
package lorviDex.listitem;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.layout.LayoutParams;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * One row of a list: a text (fixed or following an observable), a selected look, and whether it
 * can be selected. The list it sits in takes the presses and tells listener the row's index.
 */
public class ListItem extends View implements ChangeListener<Object> {

	/**
	 * Set by dataChanged from isSelectable; ListView's onClick ignores taps on rows where it is
	 * false.
	 */
	public boolean selectable = true;
	public final ClickListener listener;
	protected final LayoutParams style;
	/** The row's position in its list. */
	public int index;
	private boolean selected;
	private volatile String text;
	private Observable<String> source;

	public ListItem(AppContext context, String text, ClickListener listener, LayoutParams style) {
		super(context);
		// A null text is stored as the empty string.
		this.text = text == null ? "" : text;
		this.listener = listener;
		this.style = style;
	}

	/** Whether a row with this text can be selected. */
	public boolean isSelectable(String text) {
		return true;
	}

	public void setText(String text) {
		unbindSource();
		this.text = text == null ? "" : text;
	}

	/** Shows the text of source and follows it. */
	public void setText(Observable<String> source) {
		unbindSource();
		this.source = source;
		if (source != null) {
			source.addListener(this);
			// The initial text is read directly; selectable is recomputed only on later changes.
			text = String.valueOf(source.get());
		}
	}

	public String getText() {
		return text;
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		text = value == null ? "" : String.valueOf(value);
		selectable = isSelectable(text);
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

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** The list handles presses on its rows. */
	@Override
	public boolean isTouchable() {
		return false;
	}

	@Override
	public Size preferredSize() {
		// A preferred size set on the view wins on each axis; otherwise the width fits the text
		// plus padding on both sides, and the height is one row.
		return new Size(preferredSize.width > 0 ? preferredSize.width : TextStyle.NORMAL.measureWidth(text) + 2 * Dimens.padding,
				preferredSize.height > 0 ? preferredSize.height : Dimens.rowHeight);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		if (selected) {
			batch.setPackedColor(theme.selection.color);
			batch.fillRect(x, y, width, height);
		}
		batch.setPackedColor(selectable ? theme.text : theme.lineColor);
		batch.drawText(text, x + Dimens.padding, y, width - 2 * Dimens.padding, height, 0, 1, TextStyle.NORMAL);
		batch.setPackedColor(theme.lineColor);
		batch.fillRect(x, y + height - Dimens.lineWidth, width, Dimens.lineWidth);
	}
}
