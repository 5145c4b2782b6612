/*
 * A DockLayout that also accepts four edge coordinates directly through apply.
 */
package lorviDex.layout;

/**
 * Nodes docked to the edges around a centre that takes the rest (see DockLayout); apply takes the four edges.
 */
public class BorderLayout extends DockLayout {

	public BorderLayout(float gap) {
		super(gap);
	}

	/** Lays out between the left, top, right and bottom edges. */
	@Override
	public void apply(float left, float top, float right, float bottom) {
		// The edges go on unchanged and in the same order to the inherited layout method.
		layout(left, top, right, bottom);
	}
}
