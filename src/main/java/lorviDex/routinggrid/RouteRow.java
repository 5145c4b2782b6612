/*
 * Pairs a grid row with the observable id of the source it takes.
 */
package lorviDex.routinggrid;

import lorviDex.observable.Observable;

/**
 * A row of a routing grid: the value it routes (the id of the source it takes).
 */
public class RouteRow {

	public final Observable<Integer> value;

	public RouteRow(Observable<Integer> value) {
		this.value = value;
	}
}
