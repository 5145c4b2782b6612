/*
 * Abstract holder that pairs per-block source observables with the routing table a subclass
 * supplies to resolve them.
 */
package lorviDex.outputs;

import lorviDex.observable.Observable;
import lorviDex.routing.RoutingTable;

/**
 * Outputs routed in blocks of eight: one source value per block (sources), each an entry id of
 * group 0 of the routing table.
 */
public abstract class CardOutputs {

	public Observable<Integer>[] sources;

	public abstract RoutingTable getRoutingTable();
}
