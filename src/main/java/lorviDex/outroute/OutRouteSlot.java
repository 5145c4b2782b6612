/*
 * Holds one output slot's routing as observable parameters: source index, tap position and, when
 * the device config enables outInv, polarity. The constructor creates and registers them under
 * accessPrefix plus the formatted one-based index. With attach set, it also registers a PathParser
 * that feeds incoming items to itemParsed.
 */
package lorviDex.outroute;

import lorviDex.format.ValueFormatter;
import lorviDex.menu.OutRouteItem;
import lorviDex.observable.Observable;
import lorviDex.parser.ItemParser;
import lorviDex.parser.PathParser;
import lorviDex.processor.ProcessorContext;
import lorviDex.structure.Child;
import lorviDex.sync.SyncRegistry;

public class OutRouteSlot implements ItemParser, OutRouteItem {
	
	@Child
	public Observable<Integer> sourceIndex, position;
	@Child
	public Observable<Boolean> invert;
	
	public OutRouteSlot( String accessPrefix, int idx, ProcessorContext<?> context, SyncRegistry registry, boolean attach ) {
		final String name	= ValueFormatter.formatIndex( idx + 1 );
		// Both parameters start at 0, which for the source is the OFF entry of OutRoute's menu.
		registry.register( sourceIndex		= context.parameters.create( accessPrefix + name + "/src", 0 ), attach );
		registry.register( position		= context.parameters.create( accessPrefix + name + "/pos", 0 ), attach );
		if( context.getDevice().getConfig().get( "outInv", Boolean.FALSE, Boolean.class ))
							registry.register( invert = context.parameters.create( accessPrefix + name + "/invert", false ), attach );
		if( attach ) registry.addParser( new PathParser( accessPrefix + name, this ));
	}

	// code 1: source index, 2: tap position, 3: polarity
	@Override
	public void itemParsed( int codeID, String itemName ) {
		switch( codeID ) {
		case 3:
			if( invert != null ) invert.setValue( PathParser.parseFlag( itemName ), null );
			break;
		case 2:
			// Position names map to 0-8 in the order of MonitorOutRoute's names. An unknown name
			// leaves position unchanged.
			if(			itemName.equals( "IN/LC" )) {
				position.setValue( 0, null );
			} else if( itemName.equals( "IN/LC+M" )) {
				position.setValue( 1, null );
			} else if( itemName.equals( "<-EQ" )) {
				position.setValue( 2, null );
			} else if( itemName.equals( "<-EQ+M" )) {
				position.setValue( 3, null );
			} else if( itemName.equals( "EQ->" )) {
				position.setValue( 4, null );
			} else if( itemName.equals( "EQ->+M" )) {
				position.setValue( 5, null );
			} else if( itemName.equals( "PRE" )) {
				position.setValue( 6, null );
			} else if( itemName.equals( "PRE+M" )) {
				position.setValue( 7, null );
			} else if( itemName.equals( "POST" )) {
				position.setValue( 8, null );
			}
			break;
		case 1:
			// A non-numeric name makes parseInt throw NumberFormatException.
			sourceIndex.setValue( Integer.parseInt( itemName ), null );
			break;
		}
	}

	@Override
	public final Observable<Integer> getSourceIndex() {
		return( sourceIndex );
	}

	@Override
	public final Observable<Integer> getPosition() {
		return( position );
	}
}
