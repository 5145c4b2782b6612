/*
 * Offers thirteen eight-slot groups whose last two slots are the USB pair. The list holds one Aux
 * In group, then Local, AES A, AES B and Card, each with limits 2, 4 and 6. Every instance follows
 * the first selection observable, whatever its index.
 */
package lorviDex.inroute;

import lorviDex.menu.MenuHost;
import lorviDex.observable.Observable;
import java.util.ArrayList;
import java.util.List;

public class InRouteStandard extends InRouteSelector {
	
	@Override
	public void dataChanged( Object value, Object sender) {
		setSource((Observable<Integer>[]) value);
	}
	
	public InRouteStandard( MenuHost parent, String key, int idx,
			Observable<Observable<Integer>[]> sourceOptions ) {
		super( parent, key, idx, sourceOptions );
	}

	@Override
	public final void setSource( Observable<Integer>[] selections )
	{
		if( selection != null ) selection.removeListener( listener );
		// Always element 0, so all instances share one selection, while item ids still use this
		// instance's index.
		selection	= selections[ 0 ];
		selection.addListener( listener );
		listener.dataChanged( selection, selection.getValue() );
	}
	
	@Override
	public InRouteGroup[] createOptions() {
		List<InRouteGroup> list	= new ArrayList<>();
		list.add( new InRouteGroup.UsbAuxItem( "Aux In", 8 ));
		for( int i = 0; i < 3; i++ ) {
			// Limits come out as 2, 4 and 6. Limit 4 labels the slots Local 1-4, Aux 5, Aux 6, USB
			// L and USB R.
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
		return( list.toArray( new InRouteGroup[ 0 ]));
	}
}
