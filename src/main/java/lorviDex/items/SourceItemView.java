/*
 * Draws one source option as an optional coloured bar followed by its text. setItem stores the
 * item, a MARKS index and an override text. getText works out what to show at draw time, so a
 * changed item label appears on the next draw.
 */
package lorviDex.items;

import lorviDex.app.AppContext;
import lorviDex.colors.ColorUtil;
import lorviDex.font.TextStyle;
import lorviDex.gfx.Color;
import lorviDex.menu.MenuItem;
import lorviDex.render.RenderBatch;
import lorviDex.source.SourceItem;
import lorviDex.theme.Palette;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * Shows one routing source as an option: its text (a menu entry's label followed by its target
 * channel's name, read when drawn) and optionally a colour mark.
 */
public class SourceItemView extends View {

	/** The mark colours by number (0: none). */
	public static final Color[] MARKS = { null, Palette.blue, Palette.green, Palette.yellow, Palette.red, Palette.cyan,
		Palette.magenta, Palette.white };

	private SourceItem item;
	/**
	 * -1 means no mark until setItem sets one.
	 */
	private int mark = -1;
	private String text;

	public SourceItemView(AppContext context) {
		super(context);
	}

	/**
	 * Shows an item; mark is a colour number (see MARKS, -1 or 0 for none) and text replaces the
	 * item's own text unless null.
	 */
	public void setItem(SourceItem item, int mark, String text) {
		this.item = item;
		this.mark = mark;
		this.text = text;
	}

	public SourceItem getItem() {
		return item;
	}

	public String getText() {
		// Override text comes first, then a MenuItem's text, then the item's label, and empty text
		// when there is no item.
		if (text != null) {
			return text;
		}
		if (item instanceof MenuItem) {
			return ((MenuItem) item).getText();
		}
		return item == null ? "" : item.label;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float tx = x;
		// Only numbers 1 to 7 draw a bar; -1, 0 and out-of-range numbers leave the text starting
		// at x.
		if (mark > 0 && mark < MARKS.length) {
			batch.setPackedColor(ColorUtil.pack(MARKS[mark]));
			batch.fillRect(x, y + height * 0.2f, Dimens.unit * 3f, height * 0.6f);
			// The text starts after the bar: 3 units for the bar plus padding.
			tx += Dimens.unit * 3f + Dimens.padding;
		}
		batch.setPackedColor(theme.text);
		// Text width runs from the text start to the right edge of the view.
		batch.drawText(getText(), tx, y, x + width - tx, height, 0, 1, TextStyle.NORMAL);
	}

	@Override
	public String toString() {
		// Any list that shows the view as a string shows the same text.
		return getText();
	}
}
