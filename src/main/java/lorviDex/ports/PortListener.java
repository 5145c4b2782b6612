package lorviDex.ports;

/**
 * Watches a port source (see {@link PortSource#addPortListener}).
 */
public interface PortListener {
}
