/*
 * Lays out and draws a group as a header row above its children. preferredSize and layout rebuild
 * a Column from getChildren on every pass, and all three passes take the header height and inset
 * from the same helpers, so they stay in step. A non-empty title gives a text row with a rule
 * under it; no title gives a bar of the label height. framed adds a padding inset on every side
 * and a rounded outline.
 */
package lorviDex.header;

import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.layout.Column;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A titled group: a header row with the title (or, without one, a plain header bar) and the
 * widgets added to it in a column under the header, each at its preferred height. Its preferred
 * size fits the title and the column; a framed group also draws an outline around it all.
 */
public abstract class Header extends View {

	private final String title;
	private final boolean framed;

	protected Header(AppContext context, String title, boolean framed) {
		super(context);
		this.title = title;
		this.framed = framed;
	}

	protected Header(AppContext context) {
		this(context, null, false);
	}

	/**
	 * Null and empty titles both count as no title.
	 */
	private boolean hasTitle() {
		return title != null && !title.isEmpty();
	}

	/** The height of the header row. */
	protected float headerHeight() {
		return hasTitle() ? TextStyle.HEADER.lineHeight() + Dimens.gap : Dimens.labelHeight;
	}

	private float inset() {
		return framed ? Dimens.padding : 0f;
	}

	/**
	 * Built fresh on each call, so children added or removed since the last pass are always
	 * included.
	 */
	private Column column() {
		Column column = new Column(0, Dimens.gap);
		for (Widget child : getChildren()) {
			column.add(child);
		}
		return column;
	}

	@Override
	public Size preferredSize() {
		// Example: title 60 wide, column 100×80, header 20, gap 4, pad 6 gives 112 × (20+4+80+12)
		// = 116.
		float pad = inset();
		float w = hasTitle() ? TextStyle.HEADER.measureWidth(title) : 0f;
		float h = headerHeight();
		if (!getChildren().isEmpty()) {
			Size content = column().getPreferredSize();
			w = Math.max(w, content.width);
			h += Dimens.gap + content.height;
		}
		// Sets and returns the shared preferredSize field instead of a new Size.
		preferredSize.set(w + 2f * pad, h + 2f * pad);
		return preferredSize;
	}

	@Override
	public void layout() {
		List<? extends Widget> kids = getChildren();
		if (kids.isEmpty()) {
			return;
		}
		float pad = inset();
		// Children start below the header row and one gap, inside the inset; header 20, gap 4 and
		// pad 6 put them 30 below y.
		float top = headerHeight() + Dimens.gap + pad;
		Column column = column();
		// Clamped to zero so a box smaller than its header and inset never gets negative bounds.
		column.setBounds(x + pad, y + top, Math.max(0f, width - 2f * pad), Math.max(0f, height - top - pad));
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float pad = inset();
		float hh = headerHeight();
		float line = Math.max(1f, Dimens.lineWidth);
		if (framed) {
			batch.setColor(theme.lineColor);
			batch.strokeRoundRect(x, y, width, height, 3f * Dimens.unit, line);
		}
		if (hasTitle()) {
			batch.setColor(theme.text);
			batch.drawText(title, x + pad, y + pad, width - 2f * pad, hh - line, 0, 1, TextStyle.HEADER);
			batch.setColor(theme.lineColor);
			batch.drawLine(x + pad, y + pad + hh - line, x + width - pad, y + pad + hh - line, line);
		} else if (!framed) {
			batch.setColor(theme.surface.color);
			batch.fillRect(x, y, width, Math.min(height, hh));
		}
		// Children are drawn last, on top of the header.
		drawChildren(batch, alpha);
	}
}
