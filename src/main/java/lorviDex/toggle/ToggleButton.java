/*
 * A ChannelStrip toggle with a text, plus a PowerButton subclass that draws a power symbol instead
 * of text with Java2D.
 */
package lorviDex.toggle;

import java.awt.BasicStroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.render.RenderBatch;
import lorviDex.style.StateColors;

/**
 * A toggle with a text; PowerButton shows the power symbol instead.
 */
public class ToggleButton extends ChannelStrip {

	public ToggleButton(AppContext context, String text) {
		super(context, text);
	}

	/** A toggle drawn as a power symbol: a broken ring with a bar. */
	public static class PowerButton extends ToggleButton {

		public PowerButton(AppContext context) {
			// Built with an empty text because drawContent draws the symbol in place of it.
			super(context, "");
		}

		@Override
		protected void drawContent(RenderBatch batch, float alpha, StateColors<Float> c) {
			// Sizes the symbol from the smaller side: the radius is 28% of it and the stroke 22%
			// of the radius, never thinner than 1.
			float r = Math.min(width, height) * 0.28f;
			float cx = x + width / 2f;
			float cy = y + height / 2f;
			batch.setPackedColor(c.accent);
			java.awt.Graphics2D g = batch.getGraphics();
			g.setStroke(new BasicStroke(Math.max(1f, r * 0.22f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			// An open arc starting at 120 degrees with an extent of -300 degrees, leaving a
			// 60-degree gap in the ring.
			g.draw(new Arc2D.Float(cx - r, cy - r, 2 * r, 2 * r, 120f, -300f, Arc2D.OPEN));
			// A vertical bar on the centre line, from 1.2 radii to 0.2 radii off centre, so it
			// crosses the ring through the gap.
			g.draw(new Line2D.Float(cx, cy - r * 1.2f, cx, cy - r * 0.2f));
		}
	}
}
