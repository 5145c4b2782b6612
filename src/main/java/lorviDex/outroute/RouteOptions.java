/*
 * Fills a flat menu with one item per option group, numbered from 0 and labelled by each group's
 * toString. The selection observable is stored for subclasses but not read here.
 */
package lorviDex.outroute;

import lorviDex.inroute.InRouteGroup;
import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.observable.Observable;

public abstract class RouteOptions extends MenuOptions {

	public final Observable<Integer> selection;
	
	public RouteOptions( String key, int idx, Observable<Integer> selection ) {
		super( key, idx );
		this.selection	= selection;
		// Runs before subclass constructors assign their fields, so overrides must cope with
		// default values.
		populate();
	}
	
	public void populate() {
		final InRouteGroup[] groups	= createOptions();
		int id				= 0;
		// Items are appended, not cleared first.
		for( InRouteGroup group : groups )
			items.add( new MenuItem( id++, group.toString() ));
	}

	protected abstract InRouteGroup[] createOptions();
	
}
