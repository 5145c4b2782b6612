/*
 * Shares the pager of the given list, so both lists follow and change the same shown layer.
 */
package lorviDex.channels;

/**
 * A view of another channel list over the same layers, for a view that shows them its own way.
 */
public class ChannelListView extends ChannelList {

	public ChannelListView(ChannelList list) {
		super(list.pager);
	}
}
