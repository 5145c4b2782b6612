/*
 * Offers twenty input-route groups of eight channels each, in this order: four Local, six AES A,
 * six AES B and four Card. A selection value of 4 therefore picks the first AES A group, "AES A
 * 1-8".
 */
package lorviDex.inroute;

import lorviDex.menu.MenuHost;
import lorviDex.observable.Observable;
import java.util.ArrayList;
import java.util.List;

public class InRouteBasic extends InRouteSelector {
	
	public InRouteBasic( MenuHost parent, String key, int idx,
			Observable<Observable<Integer>[]> sourceOptions ) {
		super( parent, key, idx, sourceOptions );
	}

	@Override
	public InRouteGroup[] createOptions() {
		List<InRouteGroup> list	= new ArrayList<>();
		addGroups( list, "Local", 4 );
		addGroups( list, "AES A", 6 );
		addGroups( list, "AES B", 6 );
		addGroups( list, "Card", 4 );
		return( list.toArray( new InRouteGroup[ 0 ]));
	}
}
