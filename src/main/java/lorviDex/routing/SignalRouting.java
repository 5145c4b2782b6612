/*
 * A routed output exposes two observable list positions: its source and its tap point.
 */
package lorviDex.routing;

import lorviDex.observable.Observable;

/**
 * One routed output: the source it carries and the point the signal is tapped at (null where the
 * output has no tap choice). Both values are positions in the lists the routing page offers.
 */
public interface SignalRouting {

	Observable<Integer> getSources();

	Observable<Integer> getTaps();
}
