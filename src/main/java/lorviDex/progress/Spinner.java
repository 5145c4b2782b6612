/*
 * Draws a 270-degree arc that turns one full turn per second while spinning, and stands still
 * otherwise. It is drawn fresh on every draw call from the time elapsed since spinning began.
 */
package lorviDex.progress;

import java.awt.BasicStroke;
import java.awt.geom.Arc2D;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A busy indicator: an arc that turns (one turn a second) while spinning.
 */
public class Spinner extends View {

	private boolean spinning;
	private long start = System.currentTimeMillis();

	public Spinner(AppContext context) {
		super(context);
	}

	public void setSpinning(boolean spinning) {
		if (spinning && !this.spinning) {
			// The start time resets only when spinning turns on, so the arc always begins its turn
			// from angle 0.
			start = System.currentTimeMillis();
		}
		this.spinning = spinning;
	}

	/** A square of this side. */
	public void setSize(float size) {
		setSize(size, size);
	}

	@Override
	public Size preferredSize() {
		float s = Dimens.iconSize;
		// A size set earlier wins over the default; an unset (zero) width or height falls back to
		// the icon size.
		return new Size(preferredSize.width > 0 ? preferredSize.width : s, preferredSize.height > 0 ? preferredSize.height : s);
	}

	@Override
	public boolean isTouchable() {
		return false;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		float d = Math.min(width, height) * 0.8f;
		float cx = x + width / 2f;
		float cy = y + height / 2f;
		// The elapsed time modulo 1000 ms is scaled to degrees; 250 ms gives 90. It is negated
		// below, so on screen the arc turns clockwise.
		float angle = spinning ? ((System.currentTimeMillis() - start) % 1000L) * 0.36f : 0f;
		batch.setPackedColor(theme.accent.color);
		// The stroke is 12% of the arc's diameter, and never thinner than 1.
		batch.getGraphics().setStroke(new BasicStroke(Math.max(1f, d * 0.12f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		batch.getGraphics().draw(new Arc2D.Float(cx - d / 2f, cy - d / 2f, d, d, -angle, 270f, Arc2D.OPEN));
	}
}
