/*
 * Copies a channel's leaf values into a path-keyed map and pastes them onto another channel of the
 * same console. Each copied value keeps its container bits, so paste can take only the containers
 * its mask selects. copy must run before paste; the map keeps the last copy until the next.
 */
package lorviDex.utility;

import java.util.HashMap;
import java.util.Map;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.tree.DataNode;

/**
 * Copy and paste of channels: copy keeps the values of a channel (but its name) by path with their
 * containers; paste writes those of the chosen containers to the same paths of another channel.
 */
public final class MixerUtility {

	private final ProcessorContext<?> console;
	/**
	 * Maps a leaf's name to its value and its container bits; a name seen twice keeps the later
	 * one.
	 */
	private final Map<String, Object[]> copy = new HashMap<>();
	private AppContext copied;

	public MixerUtility(ProcessorContext<?> console) {
		this.console = console;
	}

	public boolean supportsMove() {
		return false;
	}

	public boolean supportsCopy() {
		return true;
	}

	public boolean supportsPresets() {
		return true;
	}

	public void copy(int slot) {
		// Remembers the source channel so getCopied can report it.
		copied = console.channels[slot];
		// Clearing first keeps leaves of an earlier copy from leaking into this one.
		copy.clear();
		copyValues(copied.rootNode);
	}

	private void copyValues(DataNode node) {
		for (DataNode c : node.children) {
			// Every leaf but the channel name is kept, and the walk goes down every child, leaf or
			// not.
			if (c.isLeaf() && !c.name.equals("config/name")) {
				copy.put(c.name, new Object[] { ((Observable<?>) c.source).get(), c.container });
			}
			copyValues(c);
		}
	}

	public AppContext getCopied() {
		return copied;
	}

	/**
	 * Returns how many values actually changed; 0 means nothing differed or matched the mask.
	 */
	public int paste(int slot, int mask) {
		return pasteValues(console.channels[slot].rootNode, mask);
	}

	@SuppressWarnings("unchecked")
	private int pasteValues(DataNode node, int mask) {
		int n = 0;
		for (DataNode c : node.children) {
			Object[] v = copy.get(c.name);
			// Writes only leaves that were copied, whose container bits meet the mask and whose
			// value differs: bits 4 with mask 6 pass, bits 1 with mask 6 do not.
			if (c.isLeaf() && v != null && ((Integer) v[1] & mask) != 0 && !v[0].equals(((Observable<?>) c.source).get())) {
				((Observable<Object>) c.source).set(v[0], this);
				n++;
			}
			n += pasteValues(c, mask);
		}
		return n;
	}
}
