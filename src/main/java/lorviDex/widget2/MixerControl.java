/*
 * Provides a slotless control that shows a MixerPanel over a filtered view of the context's
 * channel list. Two stored integers shape that view: visibleChannels, where -1 keeps the list's
 * own range, and layerOffset, which shifts the current channel index by a fixed amount.
 * VisibleChannelModel uses the list's own value source when the offset is 0 and otherwise wraps it
 * in a LayerOffsetModel, which recomputes its index on every reset and upstream change. The panel
 * is populated once, when the widget is created.
 */
package lorviDex.widget2;

import lorviDex.channels.ChannelItem;
import lorviDex.channels.ChannelList;
import lorviDex.channels.ChannelListView;
import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.derived.DerivedValue;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.MixerEditor;
import lorviDex.mixerview.MixerPanel;
import lorviDex.observable.Observable;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;

public final class MixerControl extends Control
{
	private int layerOffset;
	private int visibleChannels;
	
	public MixerControl()
	{
		visibleChannels = -1;
		layerOffset = 0;
		textTemplate = "";
		margin = 0;
	}
	
	@Override
	public void loadState(ConfigNode state)
	{
		super.loadState(state);
		
		// Missing keys fall back to the constructor defaults of -1 and 0, not to the current field
		// values.
		visibleChannels = state.get("visibleChannels", -1);
		layerOffset = state.get("layerOffset", 0);
	}
	
	@Override
	public ConfigNode saveState()
	{
		ConfigNode state = super.saveState();
		
		state.put("visibleChannels", visibleChannels);
		state.put("layerOffset", layerOffset);
		return state;
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new MixerEditor(scene);
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		ChannelList model = context.getChannelList();
		VisibleChannelModel visibleModel = new VisibleChannelModel(model, visibleChannels, layerOffset);
		MixerPanel mixer = new MixerPanel(scene, visibleModel);
		mixer.populate();
		return mixer;
	}
	
	@Override
	public int getType()
	{
		return 0;
	}
	
	@Override
	public String getId()
	{
		return "mixer";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Mixer";
	}
	
	@Override
	public String getGroup()
	{
		return "Mixer";
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {1};
	}
	
	@Override
	public int getSlotCount()
	{
		return 0;
	}
	
	/**
	 * A read-only derived index that follows the upstream channel index shifted by a fixed offset
	 * and keeps its last in-range result.
	 */
	static final class LayerOffsetModel extends DerivedValue
	{
		private final ChannelList channelModel;
		private final int offset;
		private int currentIndex;
		
		public LayerOffsetModel(ChannelList model, int layerOffset)
		{
			super(model.getValueSource());
			offset = layerOffset;
			channelModel = model;
		}
		
		@Override
		public void reset()
		{
			super.reset();
			// Recomputed after the base reset, because getValue returns only the stored index.
			updateIndex();
		}
		
		@Override
		public void dataChanged(Object s, Object c)
		{
			Integer value = (Integer) s;
			updateIndex();
			
			// The index is updated before the base handling runs, so anything it triggers that
			// reads getValue sees the new value.
			super.dataChanged(value, c);
		}
		
		// Keeps the last index that lies inside the channel list.
		private void updateIndex()
		{
			// With an offset of 2 and five channels, upstream 1 gives 3, but upstream 3 gives 5,
			// which is out of range, so the index stays 3; a negative upstream value is ignored as
			// well.
			int current = upstream.getValue().intValue();
			if (current < 0)
				return;
			
			int newIdx = current + offset;
			if (newIdx < 0 || newIdx >= channelModel.size())
				return;
			
			currentIndex = newIdx;
		}
		
		/**
		 * Writes are ignored; the value follows only the upstream index.
		 */
		@Override
		public void setValue(Object nv, Object source)
		{
		}
		
		@Override
		public Object getValue()
		{
			// Stays 0 until an update finds an in-range index.
			return currentIndex;
		}
	}
	
	/**
	 * A channel list view that substitutes the offset value source and, for any count other than
	 * -1, narrows the min and max through the base minValueFor and maxValueFor.
	 */
	static final class VisibleChannelModel extends ChannelListView
	{
		private final Observable<Integer> valueSource;
		private final int visibleChannel;
		
		public VisibleChannelModel(ChannelList orig, int max, int layerOffset)
		{
			super(orig);
			if (layerOffset == 0)
				valueSource = orig.getValueSource();
			else
				valueSource = new LayerOffsetModel(orig, layerOffset);
			visibleChannel = max;
		}
		
		@Override
		public ChannelItem getCurrentItem()
		{
			// Reads this view's own value source, so with an offset the current item is the
			// shifted channel, not the one selected in the original list.
			return getItem(valueSource.getValue());
		}
		
		@Override
		public Observable<Integer> getValueSource()
		{
			return valueSource;
		}
		
		@Override
		public int getMaxValue()
		{
			if (visibleChannel == -1)
				return super.getMaxValue();
			return super.maxValueFor(visibleChannel);
		}
		
		@Override
		public int getMinValue()
		{
			if (visibleChannel == -1)
				return super.getMinValue();
			return super.minValueFor(visibleChannel);
		}
	}
}
