/*
 * An OutRoute whose tap-position menu has nine entries instead of four. There is one for each
 * position code 0 to 8 that OutRouteSlot parses, from IN/LC to Post Fader.
 */
package lorviDex.outroute;

import lorviDex.processor.ProcessorContext;
import lorviDex.sync.SyncRegistry;

public final class MonitorOutRoute extends OutRoute {

	public MonitorOutRoute( ProcessorContext<?> context, SyncRegistry registry, boolean attach ) {
		super( context, registry, attach );
	}
	
	@Override
	public final String[] getPrePostNames() {
		return( new String[] { "IN/LC", "IN/LC +M", "Pre EQ", "Pre EQ +M", "Post EQ", "Post EQ +M", "Pre Fader", "Pre Fader +M",  "Post Fader" });
	}
	
}
