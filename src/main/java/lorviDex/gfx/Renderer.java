/*
 * Adds nothing to the batch it extends and only passes the Graphics2D on.
 */
package lorviDex.gfx;

import java.awt.Graphics2D;

/**
 * The drawing surface under another name (see render.RenderBatch).
 */
public abstract class Renderer extends lorviDex.render.Batch {

	protected Renderer(Graphics2D g) {
		super(g);
	}
}
