/*
 * Task that resizes the label list of a ChannelListView to a given count and renumbers the labels
 * 1..count. ChannelListView.refreshItems creates one for each change and posts it.
 */
package lorviDex.settings;

import lorviDex.label.Label;
import lorviDex.tasks.UiTask;

final class ChannelListUpdater extends UiTask
{
	final ChannelListView list;
	final Integer count;

	ChannelListUpdater(ChannelListView list, Integer count)
	{
		this.list = list;
		this.count = count;
	}

	@Override
	public final void run()
	{
		int itemCount = list.items.size();

		// A null count throws NullPointerException on unboxing.
		final int diff = count - itemCount;

		if (diff > 0)
		{
			for (int i = 0; i < diff; i++)
			{
				final Label item = new Label(list.context, "", 1, 1);
				list.items.add(item);
			}
		}
		else if (diff < 0)
		{
			// Removes the first -diff labels, highest index first so the lower indices stay valid.
			// With 5 labels and count 2, indices 2, 1 and 0 go, and the former 4th and 5th labels
			// remain.
			for (int i = -diff - 1; i >= 0; i--)
			{
				list.items.remove(i);
			}
		}

		int index = 0;

		// Every remaining label is renumbered from 1, so reused labels show their new positions.
		for (final Label item : list.items)
		{
			item.setText(String.valueOf(index + 1));
			index++;
		}
	}
}
