/*
 * Adds nothing: it only passes the Graphics2D up to RenderBatch.
 */
package lorviDex.render;

import java.awt.Graphics2D;

/**
 * The drawing surface under another name (see RenderBatch).
 */
public abstract class Batch extends RenderBatch {

	protected Batch(Graphics2D g) {
		super(g);
	}
}
