/*
 * Mutable hints held per widget; setFixedSize, setFixedHeight and setPreferredWidth write width
 * and height here.
 */
package lorviDex.ui;

/**
 * Sizing hints a widget gives the layout that holds it: a fixed width or height (0 or less:
 * none, -1 for height: fill) and a share of the free space.
 */
public class LayoutHints {

	public float width;
	public float height;
	/**
	 * Equal weights share the free space evenly; 1 is the default share.
	 */
	public float weight = 1f;
}
