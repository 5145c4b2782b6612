/*
 * Extends the basic route list with four User In groups, whose channel labels come from the
 * mixer's user-input assignments. Its items are rebuilt whenever any of those assignments changes.
 */
package lorviDex.inroute;

import lorviDex.mixer.MixerModel;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import java.util.ArrayList;
import java.util.List;

public final class InRouteUser extends InRouteBasic {
	private final MixerModel source;
	
	private final class ReloadListener implements ChangeListener {
		@Override
		public final void dataChanged( Object source, Object data ) {
			// Only the items are rebuilt here; the parent host is not refreshed.
			refreshSelection();
		}
	};
	
	public InRouteUser( MixerModel source, String key, int idx,
			Observable<Observable<Integer>[]> sourceOptions ) {
		super( source, key, idx, sourceOptions );
		this.source		= source;
		final ReloadListener reload	= new ReloadListener();
		for( int i = 0; i < source.userInputs.length; i++ ) {
			source.userInputs[i].addListener( reload );
		}
	}
	
	@Override
	public final InRouteGroup[] createOptions() {
		final List<InRouteGroup> list	= new ArrayList<>();
		addGroups( list, "Local", 4 );
		addGroups( list, "AES A", 6 );
		addGroups( list, "AES B", 6 );
		addGroups( list, "Card", 4 );
		for( int i = 0; i < 4; i++ ) {
			// parent is cast instead of reading source, because source is still null when the
			// superclass constructor first calls createOptions. The offsets are 0, 8, 16 and 24.
			list.add( new InRouteUserItem( "User In", i << 3, (MixerModel) parent ));
		}
		return( list.toArray( new InRouteGroup[ 0 ]));
	}

}
