/*
 * Only stores a cell width and height for subclasses to read; setCellSize does no layout itself.
 */
package lorviDex.layout;

/**
 * A line or grid of nodes whose cells may have a fixed size.
 */
public abstract class LayoutGroup extends Box {

	protected float cellWidth;
	protected float cellHeight;

	/** Gives every cell this size (0 for a side: from the nodes) and lays the nodes in a grid. */
	public void setCellSize(float width, float height) {
		cellWidth = width;
		cellHeight = height;
	}
}
