/*
 * Provides a slotless control whose widget is a ListPanel over the context's processor context and
 * channel list. It keeps no state beyond what the base class stores. The panel is bound to the
 * processor context right after construction, before it is returned.
 */
package lorviDex.widget2;

import lorviDex.channels.ChannelList;
import lorviDex.control.Control;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.MeterBridgeEditor;
import lorviDex.panel2.ListPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;

public final class MeterBridgeControl extends Control
{
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new MeterBridgeEditor(scene);
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		ProcessorContext ctx = context.getProcessorContext();
		ChannelList model = context.getChannelList();
		
		ListPanel list = new ListPanel(scene, ctx, model);
		// The same processor context given to the constructor is bound here, and each newly built
		// panel gets this binding before it is returned.
		list.bindData(ctx);
		return list;
	}
	
	@Override
	public int getType()
	{
		return 0;
	}
	
	@Override
	public String getId()
	{
		return "meterbar";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Meter bridge";
	}
	
	@Override
	public String getGroup()
	{
		return "Mixer";
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {0};
	}
	
	@Override
	public int getSlotCount()
	{
		return 0;
	}
}
