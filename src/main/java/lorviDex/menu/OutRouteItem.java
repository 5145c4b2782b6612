/*
 * Adapts an output slot to SignalRouting: its sources and taps are the slot's source index and
 * position observables, so implementers supply only those two.
 */
package lorviDex.menu;

import lorviDex.observable.Observable;
import lorviDex.routing.SignalRouting;

/**
 * An output slot of the output routing: its source index in the route menu and its tap position.
 */
public interface OutRouteItem extends SignalRouting {

	Observable<Integer> getSourceIndex();

	Observable<Integer> getPosition();

	@Override
	default Observable<Integer> getSources() {
		return getSourceIndex();
	}

	@Override
	default Observable<Integer> getTaps() {
		return getPosition();
	}
}
