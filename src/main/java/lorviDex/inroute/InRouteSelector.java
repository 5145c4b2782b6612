/*
 * Keeps a sub-menu of single channels in step with an observed route selection. The selection
 * value picks a group from createOptions, and the items become that group's channels.
 * sourceOptions holds an array of selection observables; setSource attaches to one of them. Any
 * change to the array or to the chosen value rebuilds the items and refreshes the parent host.
 */
package lorviDex.inroute;

import lorviDex.menu.MenuHost;
import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import java.util.List;

public abstract class InRouteSelector extends MenuOptions implements ChangeListener<Observable<Integer>[]> {
	final MenuHost parent;
	protected Observable<Integer> selection;
	protected final UpdateListener listener		= new UpdateListener();
	public final Observable<Observable<Integer>[]> sourceOptions;

	@Override
	public void dataChanged( Object value, Object sender) {
		setSource((Observable<Integer>[] ) value );
	}

	final class UpdateListener implements ChangeListener {
		@Override
		public final void dataChanged( Object source, Object data ) {
			refresh();
		}
		
		public final void refresh() {
			refreshSelection();
			parent.refresh();
		}
	}
	
	public InRouteSelector( MenuHost parent, String key, int idx,
			Observable<Observable<Integer>[]> sourceOptions ) {
		super( key, idx );
		this.parent		= parent;
		this.sourceOptions		= sourceOptions;
		if( sourceOptions != null ) {
			sourceOptions.addListener( this );
			setSource( sourceOptions.getValue() );
		} else {
			refreshSelection();
		}
	}
	
	public void setSource( Observable<Integer>[] selections )
	{
		// Detaching first stops the previous observable from rebuilding this menu after the
		// switch.
		if( selection != null ) selection.removeListener( listener );
		selection	= selections[ index ];
		selection.addListener( listener );
		// Called directly so the items match the new selection at once, not only after its next
		// change.
		listener.dataChanged( selection, selection.getValue() );
	}
	
	protected final void refreshSelection()
	{
		int selected		= 0;
		if( selection != null ) {
			selected	= selection.getValue().intValue();
		}
		// With no selection yet, group 0 is shown. The value must be a valid index into
		// createOptions(), or the array access throws.
		final InRouteGroup group	= this.createOptions()[ selected ];
		
		items.clear();
		// item ids of each selector start at a multiple of eight
		final int base		= index << 3;
		// Ids run from base+1 to base+count: index 2 gives 17 to 24 for a group of eight.
		for( int j = 0; j < group.count; j++ )
			items.add( new MenuItem( j + 1 + base, group.getLabelFor( j )));
	}
	
	public abstract InRouteGroup[] createOptions();
	
	static void addGroups( List<InRouteGroup> array, String lbl, int num ) {
		// A stride of 8 gives whole eight-channel blocks: num 4 yields offsets 0, 8, 16 and 24.
		addGroupsStride( array, lbl, num, 8 );
	}
	
	static void addGroupsStride( List<InRouteGroup> array, String lbl, int num, int stride ) {
		for( int i = 0; i < num; i++ ) {
			array.add( new InRouteGroup( lbl, i * stride, stride ));
		}
	}
}
