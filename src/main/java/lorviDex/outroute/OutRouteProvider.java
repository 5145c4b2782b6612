package lorviDex.outroute;

import lorviDex.menu.MenuItem;
import lorviDex.processor.ProcessorContext;

/**
 * Supplies the output routing slots and the labels of the route menus.
 */
public interface OutRouteProvider {
	
	/**
	 * Returns the source menu for a routing slot; the processor context supplies the entries'
	 * targets.
	 */
	public abstract MenuItem[] buildItems( ProcessorContext<?> context );
	
	public abstract String[] getPrePostNames();

	/**
	 * Source menu whose first entry is labelled for inserts.
	 */
	public abstract MenuItem[] buildInsertItems( ProcessorContext<?> context );

	public abstract String[] getOutputNames();

	public abstract String[] getAuxNames();

	public abstract String[] getP16Names();
	
}
