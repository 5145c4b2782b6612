package lorviDex.preset;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.property.PropertyMap;
import lorviDex.tree.DataNode;
import lorviDex.tree.NodeIndexer;
import lorviDex.tree.NodeLabeler;
import lorviDex.tree.NodeLoader;
import lorviDex.tree.TreeBuilder;

import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.TimeoutException;

/**
 * Bridges storable state and the internal tree structure.
 */
public final class PresetCodec implements NodeLabeler
{
	private final AppContext appContext;

	public PresetCodec(AppContext appContext)
	{
		this.appContext = appContext;
	}

	/**
	 * Uses the previously read {@link PropertyMap} to sync the application state.
	 *
	 * @throws InterruptedException if the thread has been interrupted
	 * @throws TimeoutException     if waiting for a set value to be applied is too long
	 */
	public final void restore(NodeLoader loader, PropertyMap data) throws InterruptedException, TimeoutException
	{
		// check version for legacy sets
		int version = data.getInt("#v", 0);

		// legacy sets store the path prefix with each node
		if (version == 0)
		{
			// A missing "#v" means version 0. Labels are the address minus the root prefix, e.g.
			// root "/a" (length 2) turns "/a/b" into "/b".
			loader.labeler = new Offset(appContext.rootNode.address.length());
		}
		else
		{
			loader.labeler = this;
		}

		// The labeler must be chosen before loading, since it decides how stored keys match nodes.
		loader.load(appContext, data);
	}

	/**
	 * @param containers Scope to save.
	 */
	public final PropertyMap snapshot(int containers)
	{
		final NavigableMap<Integer, Map<String, DataNode>> map = NodeIndexer.index(appContext, containers);
		TreeBuilder builder = new TreeBuilder();
		builder.labeler = this;
		final PropertyMap el = builder.build(map);

		// Written after building so restore picks name-based labelling for this data.
		el.putInt("#v", 1);

		return el;
	}

	/**
	 * Labels nodes by their address without the root prefix - old behaviour.
	 */
	static final class Offset implements NodeLabeler
	{
		private final int offset;

		private Offset(int offset)
		{
			this.offset = offset;
		}

		@Override
		public final String label(DataNode dataSource)
		{
			// The source must be an Observable whose address starts with the root prefix, else the
			// cast or substring fails.
			return ((Observable) dataSource.source).getAddress().substring(offset);
		}
	}

	@Override
	public final String label(DataNode dataSource)
	{
		// Version 1 data is keyed by plain node name.
		return dataSource.name;
	}
}
