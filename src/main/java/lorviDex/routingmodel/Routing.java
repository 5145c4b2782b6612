/*
 * Holds the base type for a console's routing module and a bus block used as a routing source.
 */
package lorviDex.routingmodel;

import lorviDex.inroute.InRouteGroup;

/**
 * The routing module of a console, found by class among its parts (see UserRouting).
 */
public abstract class Routing {

	/** A block of the console's mix buses as a routing source: "Bus 1-8", "Bus 3", ... */
	public static final class BusGroup extends InRouteGroup {

		public BusGroup(int groupIdx, int groupSize) {
			// The block starts at groupIdx * groupSize, so group 1 with size 8 starts at bus 8.
			super("Bus", groupIdx * groupSize, groupSize);
		}
	}
}
