/*
 * A plain mutable rectangle whose four fields start at zero.
 */
package lorviDex.geometry;

/**
 * A rectangle: top left corner and size, y down.
 */
public class Rect {

	public float x;
	public float y;
	public float width;
	public float height;
}
