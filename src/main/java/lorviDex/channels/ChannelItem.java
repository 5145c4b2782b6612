/*
 * Builds a new Layer from an existing one, copying its name, its overview flag and the channels it
 * holds at construction time.
 */
package lorviDex.channels;

import lorviDex.context.AppContext;
import lorviDex.layers.Layer;

/**
 * A layer as an item of a channel list: its name and channels.
 */
public class ChannelItem extends Layer {

	public ChannelItem(Layer layer) {
		super(layer.getName(), layer.isOverview(), channels(layer));
	}

	private static AppContext[] channels(Layer layer) {
		// The channel array is filled once here; it is not refilled when the source layer changes.
		AppContext[] all = new AppContext[layer.getItemCount()];
		for (int i = 0; i < all.length; i++) {
			all[i] = layer.getItem(i);
		}
		return all;
	}
}
