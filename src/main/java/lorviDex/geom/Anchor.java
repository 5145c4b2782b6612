/*
 * A mutable fractional position inside a box, with no range check on either value.
 */
package lorviDex.geom;

/**
 * A point inside a box as fractions of its width and height (0,0 the top left corner, 0.5,0.5
 * the centre).
 */
public class Anchor {

	public float x;
	public float y;

	public Anchor(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
