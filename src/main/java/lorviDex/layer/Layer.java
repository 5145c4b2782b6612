/*
 * Draws a page layer as a tinted backdrop under its child views, with the backdrop and children
 * both inside one clip.
 */
package lorviDex.layer;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.view.View;

/**
 * A drawing layer of a page: a backdrop with the views placed on it, drawn clipped to its bounds.
 * The deeper the layer, the lighter its backdrop stands out from the page (2 % per step).
 */
public class Layer extends View {

	public final int depth;

	public Layer(AppContext context, int depth) {
		super(context);
		this.depth = depth;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.pushClip(x, y, width, height);
		// Depth 3 gives 0.16 grey with 0.18 blue; the clip is pushed before the fill and popped
		// after the children, so they are clipped too.
		float shade = 0.1f + depth * 0.02f;
		batch.setColor(shade, shade, shade + 0.02f, alpha);
		batch.fillRect(x, y, width, height);
		drawChildren(batch, alpha);
		batch.popClip();
	}
}
