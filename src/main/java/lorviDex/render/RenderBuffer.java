package lorviDex.render;

import java.awt.Graphics2D;

/**
 * The drawing surface a frame creates around the canvas graphics (or an image's graphics).
 */
public class RenderBuffer extends lorviDex.gfx.Renderer {

	public RenderBuffer(Graphics2D g) {
		super(g);
	}
}
