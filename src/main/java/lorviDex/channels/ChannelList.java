/*
 * Adapts a LayerPager to a list and to a selection controller. The pager is both the list's value
 * and its selection source. Layers are wrapped in new ChannelItems on each request. Selection rows
 * are the pager's layer minus one, and choosing a row moves the pager with the list as sender.
 */
package lorviDex.channels;

import lorviDex.layers.Layer;
import lorviDex.layers.LayerPager;
import lorviDex.observable.Observable;
import lorviDex.selection.Group;
import lorviDex.selection.Selection;
import lorviDex.selection.SelectionController;
import lorviDex.selection.SelectionState;

/**
 * The layers of a page as a list: its value (the pager's) is the layer shown; min and max value
 * are the first and last position of the layer's channels a mixer shows. To a meter bridge its
 * rows are the regular layers (after the overview): choosing one shows it, closing it returns to
 * the overview.
 */
public class ChannelList implements SelectionController {

	protected final LayerPager pager;

	public ChannelList(LayerPager pager) {
		this.pager = pager;
	}

	public Observable<Integer> getValueSource() {
		return pager;
	}

	public int size() {
		return pager.getLayerCount();
	}

	/**
	 * A null index, or an index for which the pager has no layer, gives null.
	 */
	public ChannelItem getItem(Integer index) {
		Layer layer = index == null ? null : pager.getLayer(index);
		return layer == null ? null : new ChannelItem(layer);
	}

	public ChannelItem getCurrentItem() {
		return getItem(getValueSource().get());
	}

	public int getMinValue() {
		return 0;
	}

	/** All of the overview; as many as the fullest layer of the others. */
	public int getMaxValue() {
		// When an overview layer is shown, the result is its own channel count minus one.
		// Otherwise it is the largest count among the non-overview layers, the current one
		// included, minus one. For example, regular layers of 8 and 16 channels give 15. With no
		// current layer the result is -1.
		ChannelItem item = getCurrentItem();
		int most = item == null ? 0 : item.getItemCount();
		for (int i = 0; item != null && !item.isOverview() && i < size(); i++) {
			most = Math.max(most, pager.getLayer(i).isOverview() ? 0 : pager.getLayer(i).getItemCount());
		}
		return most - 1;
	}

	/** The positions a view of so many channels shows. */
	public int minValueFor(int visible) {
		// The range is 0 to visible - 1 whatever the layers hold; for example, 8 visible gives
		// 0..7.
		return 0;
	}

	public int maxValueFor(int visible) {
		return visible - 1;
	}

	@Override
	public Observable<Integer> selectionChanges() {
		return pager;
	}

	@Override
	public Selection getSelection() {
		Selection s = new Selection();
		// The row is the pager's layer minus one, so layer 1 is row 0.
		s.select(pager.get() - 1);
		return s;
	}

	@Override
	public SelectionState getEditor() {
		SelectionState state = new SelectionState() {
			@Override
			public void select(int row, Group group) {
				super.select(row, group);
				// The default layer is row + 1. Any layer whose name equals the group's name
				// replaces it, and the last match wins.
				int layer = row + 1;
				for (int i = 0; i < size(); i++) {
					layer = pager.getLayer(i).getName().equals(group.name) ? i : layer;
				}
				// The list is passed as sender, so it can tell its own change from others.
				pager.select(layer, ChannelList.this);
			}
		};
		state.index = pager.get() - 1;
		return state;
	}

	@Override
	public void setOpen(boolean open) {
		// Closing makes the pager active again; opening does nothing here.
		if (!open) {
			pager.setActive(true);
		}
	}
}
