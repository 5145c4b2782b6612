/*
 * Extends the standard USB/aux list with three User In groups at limits 2, 4 and 6, giving sixteen
 * groups. The selection still follows the first observable.
 */
package lorviDex.inroute;

import lorviDex.menu.MenuHost;
import lorviDex.observable.Observable;
import java.util.ArrayList;
import java.util.List;

public final class InRouteWithUser extends InRouteStandard {
	
	public InRouteWithUser( MenuHost parent, String key, int idx,
			Observable<Observable<Integer>[]> sourceOptions ) {
		super( parent, key, idx, sourceOptions );
	}

	@Override
	public final InRouteGroup[] createOptions() {
		List<InRouteGroup> list	= new ArrayList<>();
		list.add( new InRouteGroup.UsbAuxItem( "Aux In", 8 ));
		for( int i = 0; i < 3; i++ ) {
			list.add( new InRouteGroup.UsbAuxItem( "Local", ( i << 1 ) + 2 ));
		}
		for( int i = 0; i < 3; i++ ) {
			list.add( new InRouteGroup.UsbAuxItem( "AES A", ( i << 1 ) + 2 ));
		}
		for( int i = 0; i < 3; i++ ) {
			list.add( new InRouteGroup.UsbAuxItem( "AES B", ( i << 1 ) + 2 ));
		}
		for( int i = 0; i < 3; i++ ) {
			list.add( new InRouteGroup.UsbAuxItem( "Card", ( i << 1 ) + 2 ));
		}
		for( int i = 0; i < 3; i++ ) {
			// These groups are appended last, so earlier selection values keep the same groups as
			// in the standard list.
			list.add( new InRouteGroup.UsbAuxItem( "User In", ( i << 1 ) + 2 ));
		}
		return( list.toArray( new InRouteGroup[ 0 ]));
	}
}
