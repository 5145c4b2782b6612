/*
 * Walks a channel's tree depth first from the context's root and groups the leaves whose container
 * bit is in the mask.
 */
package lorviDex.tree;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import lorviDex.context.AppContext;

/**
 * Collects the value leaves of a channel's tree that belong to the chosen containers.
 */
public final class NodeIndexer {

	private NodeIndexer() {
	}

	/**
	 * @param containers Mask of the containers to take.
	 * @return The leaves by container bit, each group keyed and ordered by node name.
	 */
	public static NavigableMap<Integer, Map<String, DataNode>> index(AppContext ctx, int containers) {
		NavigableMap<Integer, Map<String, DataNode>> out = new TreeMap<>();
		// A context with no tree yet gives an empty index, not an error.
		if (ctx.rootNode != null) {
			collect(ctx.rootNode, containers, out);
		}
		return out;
	}

	private static void collect(DataNode node, int containers, NavigableMap<Integer, Map<String, DataNode>> out) {
		if (node.isLeaf()) {
			// A leaf is taken when its container shares any bit with the mask; for example, mask 3
			// takes containers 1 and 2. Groups are never filtered, so every leaf is reached.
			if ((node.container & containers) != 0) {
				// Keys are full path names, so each group sorts by path, and a second leaf with
				// the same path replaces the first.
				out.computeIfAbsent(node.container, k -> new TreeMap<>()).put(node.name, node);
			}
			return;
		}
		for (DataNode child : node.children) {
			collect(child, containers, out);
		}
	}
}
