/*
 * Layout-node contract for a dial: bind it to a float value, and optionally give it tick marks.
 */
package lorviDex.dial;

import lorviDex.observable.Observable;
import lorviDex.ticks.TickMarks;

/**
 * A dial bound to a value, optionally with tick marks around it; a node layouts can place.
 */
public interface Dial extends lorviDex.node.LayoutNode {

	void bind(Observable<Float> source);

	void setTicks(TickMarks ticks);
}
