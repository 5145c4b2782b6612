/*
 * Scrolls a single child vertically by offsetting its bounds and clipping its drawing to the pane.
 * When the content overflows, a thumb is drawn at the right edge.
 */
package lorviDex.panels;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * Shows one widget at the full width and at least its preferred height, scrolled up and down
 * inside the pane's bounds by the wheel (one row height a notch) or by dragging where no child
 * takes the press; the content is drawn clipped to the pane.
 */
public class ScrollPane<T extends Widget> extends View implements ScrollHandler {

	public final T content;
	private float offset;
	private float dragY;

	public ScrollPane(AppContext context, T content) {
		super(context);
		this.content = content;
		addChild(content);
	}

	/** How far the content can scroll: its height beyond the pane's. */
	private float range() {
		return Math.max(0f, content.getPreferredSize().height - height);
	}

	/** Scrolls to an offset from the top, kept within the content. */
	private void scrollTo(float offset) {
		this.offset = Math.max(0f, Math.min(offset, range()));
		layout();
	}

	@Override
	public void layout() {
		// Clamped again here because the pane or content height may have changed since the last
		// scroll.
		offset = Math.max(0f, Math.min(offset, range()));
		content.setBounds(x, y - offset, width, Math.max(height, content.getPreferredSize().height));
	}

	@Override
	public void onScrolled(float amount) {
		// amount is divided by WHEEL_STEP and multiplied by the row height, and a positive amount
		// lowers the offset.
		scrollTo(offset - amount / WHEEL_STEP * Dimens.rowHeight);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		dragY = y;
		// The press is claimed only when there is something to scroll.
		return range() > 0;
	}

	@Override
	public void touchDragged(float x, float y) {
		scrollTo(offset + dragY - y);
		dragY = y;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.pushClip(x, y, width, height);
		drawChildren(batch, alpha);
		batch.popClip();
		float range = range();
		if (range > 0) {
			// The thumb is the pane's share of the total height: a pane of 200 with range 200
			// gives 200*200/400 = 100, and at offset 100 it sits (200-100)*100/200 = 50 down.
			float bar = height * height / (height + range);
			batch.setColor(theme.lineColor);
			batch.fillRect(x + width - Dimens.gap, y + (height - bar) * offset / range, Dimens.gap, bar);
		}
	}
}
