package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.j;

/**
 * Shape helpers.
 */
public final class Shapes {

	private Shapes() {
	}

	/** A shape with no triangles: drawing it draws nothing. */
	public static j empty(ab region) {
		return new j(region, new float[0], new short[0]);
	}
}
