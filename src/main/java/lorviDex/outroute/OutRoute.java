/*
 * Creates 16 main, 6 aux, 16 P16 and 2 record output slots, each backed by synced parameters under
 * its own path. It also builds the list of sources they choose from. Menu item ids equal their
 * array positions, so a slot's source index selects an entry directly. The insert menu reuses the
 * same list with its first entry relabelled.
 */
package lorviDex.outroute;

import lorviDex.context.AppContext;
import lorviDex.menu.MenuItem;
import lorviDex.processor.ProcessorContext;
import lorviDex.sync.SyncRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * Output routing with main, aux, P16 and record slots and the source menu for them.
 */
public class OutRoute extends OutRouteBase {
	
	public OutRoute( ProcessorContext<?> context, SyncRegistry registry, boolean attach ) {
		// The arrays are declared in OutRouteBase and filled here. Paths are the prefix plus the
		// formatted one-based index.
		mainRoutes	= new MainOutRoute[ 16 ];
		for( int i = 0; i < mainRoutes.length; i++ )
			mainRoutes[ i ]		=	new MainOutRoute( "/outputs/main/", i, context, registry, attach );
		auxRoutes	= new OutRouteSlot[ 6 ];
		for( int i = 0; i < auxRoutes.length; i++ )
			auxRoutes[ i ]		=	new OutRouteSlot( "/outputs/aux/", i, context, registry, attach );
		p16Routes	= new OutRouteSlot[ 16 ];
		for( int i = 0; i < p16Routes.length; i++ )
			p16Routes[ i ]		=	new OutRouteSlot( "/outputs/p16/", i, context, registry, attach );
		recRoutes	= new OutRouteSlot[ 2 ];
		for( int i = 0; i < recRoutes.length; i++ )
			recRoutes[ i ]		=	new OutRouteSlot( "/outputs/rec/", i, context, registry, attach );
	}
	
	@Override
	public final MenuItem[] buildItems( ProcessorContext<?> context ) {
		// Main L and Main R both target context 70, and Main M/C targets 71. The two L/R items
		// differ only by id and label.
		AppContext mainLR = context.contexts[ 70 ];
		List<MenuItem> items 	= new ArrayList<>();
		
		int idx				= 0;
		// Id 0 is OFF and ids 1-3 are the main items. Ids 4-19 map to contexts 48-63 and 20-25 to
		// contexts 64-69. Ids 26-57 are DirOut for contexts 0-31, and 58-65 for contexts 32-39.
		items.add( new MenuItem( idx++, "OFF" ));
		items.add( createItem( idx++, mainLR, "Main L" ));
		items.add( createItem( idx++, mainLR, "Main R" ));
		items.add( createItem( idx++, context.contexts[ 71 ], "Main M/C" ));
		for( int i = 48; i < 64; i++ )
			items.add( createItem( idx++, context.contexts[ i ], "" ));
		for( int i = 64; i < 70; i++ )
			items.add( createItem( idx++, context.contexts[ i ], "" ));
		for( int i = 0; i < 32; i++ )
			items.add( createItem( idx++, context.contexts[ i ], "DirOut " ));
		for( int i = 32; i < 40; i++ )
			items.add( createItem( idx++, context.contexts[ i ], "DirOut " ));
		// Eight FX items, ids 66 to 73, carry no target context.
		for( int i = 1; i < 5; i++ ) {
			items.add( new MenuItem( idx++, "DirOut Fx " + i + "L" ));
			items.add( new MenuItem( idx++, "DirOut Fx " + i + "R" ));
		}
		
		// Ids 74, 75 and 76 end the list, so it holds 77 items.
		int monL	= idx++;
		int monR	= idx++;
		int talk	= idx++;
		items.add( new MenuItem( monL, "Monitor L" ));
		items.add( new MenuItem( monR, "Monitor R" ));
		items.add( new MenuItem( talk,"Talkback" ));
		
		return( items.toArray( new MenuItem[ items.size() ]));
	}

	@Override
	public final MenuItem[] buildInsertItems( ProcessorContext<?> context ) {
		// buildItems makes fresh items, so the new label affects only this array.
		MenuItem[] menuItems	= buildItems( context );
		menuItems[ 0 ].label		= "Insert";
		return( menuItems );
	}
	
	private static MenuItem createItem( int idx, AppContext ctx, String prefix )
	{
		// prefix becomes the label, and the target ties the item to its context.
		MenuItem menuItem	= new MenuItem( idx, prefix );
		menuItem.target	= ctx;
		return( menuItem );
	}
	
	@Override
	public String[] getPrePostNames() {
		// Four tap names here; MonitorOutRoute supplies the nine-position list.
		return( new String[] { "Pre EQ", "Post EQ", "Pre Fader", "Post Fader" });
	}

	@Override
	public final String[] getOutputNames() {
		return( new String[] {  "Output 1", "Output 2", "Output 3", "Output 4",
								"Output 5", "Output 6", "Output 7", "Output 8",
								"Output 9", "Output 10", "Output 11", "Output 12",
								"Output 13", "Output 14", "Output 15", "Output 16" });
	}

	@Override
	public final String[] getAuxNames() {
		return( new String[] {  "Aux Out 1", "Aux Out 2", "Aux Out 3", "Aux Out 4",
								"Aux Out 5", "Aux Out 6" });
	}

	@Override
	public final String[] getP16Names() {
		return( defaultP16Names() );
	}

	public static String[] defaultP16Names() {
		return( new String[] {  "P16 Out 1", "P16 Out 2", "P16 Out 3", "P16 Out 4",
								"P16 Out 5", "P16 Out 6", "P16 Out 7", "P16 Out 8",
								"P16 Out 9", "P16 Out 10", "P16 Out 11", "P16 Out 12",
								"P16 Out 13", "P16 Out 14", "P16 Out 15", "P16 Out 16" });
	}

}
