/*
 * Contract of a patch with a port catalog: a getter, a pair of methods to add and remove a
 * listener, and refresh, which takes no arguments.
 */
package lorviDex.ports;

/**
 * A patch that offers a catalog of routing sources.
 */
public interface PortSource {

	PortCatalog getPorts();

	void addPortListener(PortListener listener);

	void removePortListener(PortListener listener);

	void refresh();
}
