/*
 * Pairs the drag deltas with a flag that tells the handler when dragging starts and stops.
 */
package lorviDex.ui;

/**
 * Takes drag deltas once a press has moved far enough to count as a drag.
 */
public interface DragHandler {

	boolean onDrag(float dx, float dy);

	void setDragging(boolean dragging);
}
