/*
 * A mutable width and height; the no-argument constructor leaves both at zero, and set changes
 * both together.
 */
package lorviDex.geom;

/**
 * A width and a height.
 */
public class Size {

	public float width;
	public float height;

	public Size() {
	}

	public Size(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void set(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
