/*
 * Builds a flat menu of input-route groups sized by groupSize: Local, AES A, AES B, Card, Out and
 * Ultranet, then aux/monitor, bus and user groups. RouteOptions numbers the labels from 0 in list
 * order.
 */
package lorviDex.inroute;

import lorviDex.routingmodel.Routing;
import lorviDex.observable.Observable;
import lorviDex.outroute.RouteOptions;
import java.util.ArrayList;
import java.util.List;

public final class InRouteExtended extends RouteOptions {
	
	private final int groupSize;
	
	public InRouteExtended( String key, int idx, Observable<Integer> selection, int groupSize ) {
		super( key, idx, selection );
		this.groupSize	= groupSize;
		populate();
	}

	@Override
	public final void populate() {
		// The RouteOptions constructor calls populate() before groupSize is assigned, so it is
		// still 0 there. This guard skips that call, which would divide by zero in createOptions,
		// and the constructor calls populate() again once the field is set.
		if( groupSize == 0 ) return;
		super.populate();
	}
	
	@Override
	public final InRouteGroup[] createOptions() {
		// num is how many groups of groupSize fit in eight channels: groupSize 2 gives 4, so Local
		// yields 16 groups at offsets 0, 2, ..., 30.
		final int num		= 8 / groupSize;
		List<InRouteGroup> list	= new ArrayList<>();
		InRouteSelector.addGroupsStride( list, "Local", num * 4, groupSize );
		InRouteSelector.addGroupsStride( list, "AES A", num * 6, groupSize );
		InRouteSelector.addGroupsStride( list, "AES B", num * 6, groupSize );
		InRouteSelector.addGroupsStride( list, "Card", num * 4, groupSize );
		InRouteSelector.addGroupsStride( list, "Out", num * 2, groupSize );
		InRouteSelector.addGroupsStride( list, "Ultranet", num * 2, groupSize );
		for( int i = 0; i < num; i++ ) {
			list.add( new InRouteGroup.AuxOutItem( i, groupSize ));
		}
		for( int i = 0; i < num; i++ ) {
			list.add( new Routing.BusGroup( i, groupSize ));
		}
		InRouteSelector.addGroupsStride( list, "User out", num * 6, groupSize );
		InRouteSelector.addGroupsStride( list, "User in", num * 4, groupSize );
		return( list.toArray( new InRouteGroup[ 0 ]));
	}

}
