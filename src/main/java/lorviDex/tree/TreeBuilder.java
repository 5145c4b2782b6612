/*
 * The saving counterpart of NodeLoader.load: for each indexed leaf it reads the current value and
 * nests it first under the container bit as text, then under the labeler's key.
 */
package lorviDex.tree;

import java.util.Map;
import java.util.NavigableMap;

import lorviDex.observable.Observable;
import lorviDex.property.PropertyMap;

/**
 * Writes the current values of indexed nodes into a property map: one nested map per container
 * (keyed by the container bit), in it each value under its node's label.
 */
public final class TreeBuilder {

	public NodeLabeler labeler;

	public PropertyMap build(NavigableMap<Integer, Map<String, DataNode>> index) {
		PropertyMap root = new PropertyMap();
		for (Map.Entry<Integer, Map<String, DataNode>> e : index.entrySet()) {
			// Every container in the index gets a map, even when none of its values could be
			// stored.
			PropertyMap values = new PropertyMap();
			for (DataNode node : e.getValue().values()) {
				// The cast holds because NodeIndexer only indexes leaves, whose source is an
				// Observable.
				Object v = ((Observable<?>) node.source).get();
				// Only plain values can be stored; anything else is left out.
				if (v instanceof Number || v instanceof Boolean || v instanceof String) {
					values.put(labeler.label(node), v);
				}
			}
			root.putMap(String.valueOf(e.getKey()), values);
		}
		return root;
	}
}
