/*
 * Builds a triangle path around the centre on each draw and fills it through the batch's
 * Graphics2D, in the packed colour set last or the text colour by default.
 */
package lorviDex.graphics;

import java.awt.geom.Path2D;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.view.View;

/**
 * A filled arrow head centred in its bounds, pointing left (0), right (1), up (2) or down (3).
 */
public class ArrowIcon extends View {

	private final int direction;
	private float color = theme.text;

	public ArrowIcon(AppContext context, int direction) {
		super(context);
		this.direction = direction;
	}

	public void setColor(float packed) {
		color = packed;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// The triangle spans half the shorter side, so a 40 by 20 box gives a 10 by 10 arrow; an
		// empty box draws nothing.
		float s = Math.min(width, height) * 0.5f;
		if (s <= 0) {
			return;
		}
		float cx = x + width / 2f;
		float cy = y + height / 2f;
		float h = s / 2f;
		Path2D.Float p = new Path2D.Float();
		switch (direction) {
			case 0:
				p.moveTo(cx - h, cy);
				p.lineTo(cx + h, cy - h);
				p.lineTo(cx + h, cy + h);
				break;
			case 1:
				p.moveTo(cx + h, cy);
				p.lineTo(cx - h, cy - h);
				p.lineTo(cx - h, cy + h);
				break;
			case 2:
				p.moveTo(cx, cy - h);
				p.lineTo(cx + h, cy + h);
				p.lineTo(cx - h, cy + h);
				break;
			// Any direction other than 0, 1 or 2 points down.
			default:
				p.moveTo(cx, cy + h);
				p.lineTo(cx + h, cy - h);
				p.lineTo(cx - h, cy - h);
				break;
		}
		p.closePath();
		batch.setPackedColor(color);
		batch.getGraphics().fill(p);
	}
}
