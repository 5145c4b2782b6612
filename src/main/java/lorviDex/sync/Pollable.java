package lorviDex.sync;

import lorviDex.tree.UpdateListener;

/**
 * Object interested in updates, i.e. making a blocking set call.
 */
public interface Pollable extends UpdateListener
{
	/**
	 * Prepares for a set call.
	 */
	void poll();
}
