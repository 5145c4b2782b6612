/*
 * Holds the slot arrays shared by output-route providers. Subclasses fill the arrays and implement
 * the provider methods.
 */
package lorviDex.outroute;

import lorviDex.naming.Section;
import lorviDex.structure.Child;

@Section(name="outRoute")
public abstract class OutRouteBase implements OutRouteProvider {

	@Child
	public OutRouteSlot[] auxRoutes, p16Routes, recRoutes;
	@Child
	public MainOutRoute[] mainRoutes;
	
}
