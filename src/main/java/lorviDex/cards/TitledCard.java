/*
 * Draws a rounded panel with a header title and lays out a single child below it. measureNodes
 * adds the title band and the padding around the content's preferred size. arrangeNodes gives the
 * content whatever room is left under the title. draw fills the panel, writes the title and then
 * draws the child, so the child appears over the fill.
 */
package lorviDex.cards;

import lorviDex.app.AppContext;
import lorviDex.decor.Background;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.layout.Layout;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A card: a filled panel with a title on top and one widget under it filling the rest. It is a
 * widget (it draws itself and holds the content as its child) and the layout of its own content.
 */
public class TitledCard extends Layout {

	private final Widget content;
	private final String title;

	public TitledCard(AppContext context, Widget content, String title) {
		super(context);
		this.content = content;
		this.title = title;
		addChild(content);
	}

	/**
	 * The title band is one header line plus one gap; measuring, arranging and drawing all use the
	 * same band.
	 */
	private float titleHeight() {
		return TextStyle.HEADER.lineHeight() + Dimens.gap;
	}

	@Override
	protected void arrangeNodes(float x, float y, float width, float height) {
		float pad = Dimens.padding;
		// Content starts below the top padding and the title band.
		float top = pad + titleHeight();
		// Width and height are clamped at 0, so a card smaller than its padding gives the content
		// a zero size rather than a negative one.
		content.setBounds(x + pad, y + top, Math.max(0f, width - 2f * pad), Math.max(0f, height - top - pad));
	}

	@Override
	protected void measureNodes(Size out) {
		float pad = Dimens.padding;
		// Preferred width is the wider of the title text and the content; padding on both sides is
		// added afterwards.
		float w = Math.max(TextStyle.HEADER.measureWidth(title), prefOf(content, false));
		out.set(w + 2f * pad, titleHeight() + prefOf(content, true) + 2f * pad);
	}

	@Override
	protected float nodeFlex(boolean vertical) {
		// The card stretches along an axis only as its content does.
		return flexOf(content, vertical, 0f);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float pad = Dimens.padding;
		batch.setColor(Background.PANEL_COLOR);
		batch.fillRoundRect(x, y, width, height, 3f * Dimens.unit);
		batch.setColor(View.theme.text);
		batch.drawText(title, x + pad, y + pad, width - 2f * pad, titleHeight(), 0, 1, TextStyle.HEADER);
		drawChildren(batch, alpha);
	}
}
