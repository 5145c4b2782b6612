/*
 * An ordered, public and mutable list of PortGroup; add only appends.
 */
package lorviDex.ports;

import java.util.ArrayList;
import java.util.List;

/**
 * Every routing source a patch offers, in groups.
 */
public final class PortCatalog {

	public final List<PortGroup> groups = new ArrayList<>();

	public void add(PortGroup group) {
		groups.add(group);
	}
}
