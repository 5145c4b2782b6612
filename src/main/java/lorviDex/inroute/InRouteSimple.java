/*
 * Builds the route-group menu for a given groupSize. It lists Local, AES A, AES B, Card, Out and
 * Ultranet groups, then one aux/monitor group and one bus group per group index. Each group is
 * labelled by its toString and numbered from 0 by RouteOptions.populate.
 */
package lorviDex.inroute;

import lorviDex.routingmodel.Routing;
import lorviDex.observable.Observable;
import lorviDex.outroute.RouteOptions;
import java.util.ArrayList;
import java.util.List;

public final class InRouteSimple extends RouteOptions {
	
	private final int groupSize;
	
	public InRouteSimple( String key, int idx, Observable<Integer> selection, int groupSize ) {
		super( key, idx, selection );
		this.groupSize	= groupSize;
		populate();
	}

	@Override
	public final void populate() {
		// groupSize is still 0 while the RouteOptions constructor runs populate(), so that first
		// call is skipped rather than dividing by zero. The constructor repeats the call once the
		// field is set.
		if( groupSize == 0 ) return;
		super.populate();
	}
	
	@Override
	public final InRouteGroup[] createOptions() {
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
		return( list.toArray( new InRouteGroup[ 0 ]));
	}

}
