/*
 * A plain ArrayList of Integer ids with no behaviour of its own.
 */
package lorviDex.buses;

import java.util.ArrayList;

/**
 * Bus ids: a bus's position among the aux and matrix buses, -1 for the main bus.
 */
public class BusIndexList extends ArrayList<Integer> {

	private static final long serialVersionUID = 1L;
}
