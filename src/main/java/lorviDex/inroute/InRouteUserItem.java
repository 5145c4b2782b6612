/*
 * Labels each of eight user-input slots by its assigned source. userInputs[offset + idx] is looked
 * up in the mixer's source table, and the entry's options label and item label are joined with a
 * space.
 */
package lorviDex.inroute;

import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.mixer.MixerModel;
import lorviDex.util.Pair;

public final class InRouteUserItem extends InRouteGroup {
	private final MixerModel source;
	
	public InRouteUserItem( String label, int offset, MixerModel source ) {
		super( label, offset, 8 );
		this.source		= source;
	}

	@Override
	public final String getLabelFor( int idx ) {
		final Pair entry
						= MixerModel.getSourceTable().getEntry( source.userInputs[offset + idx].getValue().intValue() );
		return( ((MenuOptions) entry.first ).label + " " + ((MenuItem) entry.second).label );
	}

}
