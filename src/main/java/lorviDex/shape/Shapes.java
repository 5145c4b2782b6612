/*
 * Gives a polygon with zero vertices and zero triangles over a region, for callers whose shape
 * degenerates to nothing.
 */
package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Shape helpers.
 */
public final class Shapes {

	private Shapes() {
	}

	/** A shape with no triangles: drawing it draws nothing. */
	public static PolygonRegion empty(TextureRegion region) {
		return new PolygonRegion(region, new float[0], new short[0]);
	}
}
