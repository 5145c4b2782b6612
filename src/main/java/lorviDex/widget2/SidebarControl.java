/*
 * Provides a slotless control that shows a Sidebar over the mixer's channel data, bound to the
 * sends handler's source and target. Like the sends list, it casts the context to MixerHandler and
 * stores one orientation under "orient", which is swapped between 1 and 2 and then resolved
 * against the scene.
 */
package lorviDex.widget2;

import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.OrientationEditor;
import lorviDex.lists.Sidebar;
import lorviDex.mixer.MixerHandler;
import lorviDex.scene.Scene;
import lorviDex.sends.SendsHandler;
import lorviDex.ui.Widget;

public final class SidebarControl extends Control
{
	private int orientation;
	
	public SidebarControl()
	{
		orientation = 0;
		textTemplate = "";
	}
	
	@Override
	public ConfigNode saveState()
	{
		ConfigNode state = super.saveState();
		state.put("orient", orientation);
		return state;
	}
	
	@Override
	public void loadState(ConfigNode state)
	{
		super.loadState(state);
		orientation = state.get("orient", orientation);
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new OrientationEditor(scene);
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		// swap orientations 1 and 2
		int swapped = orientation == 1 ? 2 : (orientation == 2 ? 1 : orientation);
		// A stored 1 reaches resolveOrientation as 2; 0 and any value other than 1 or 2 pass
		// through unchanged.
		int resolved = resolveOrientation(swapped, scene);
		
		// The cast throws ClassCastException for any context that is not a MixerHandler.
		MixerHandler mx = (MixerHandler) context;
		SendsHandler sendsHandler = mx.session.sendsHandler;
		
		Sidebar list = new Sidebar(scene, mx.channelData, resolved);
		// Source and target are read from the handler once, when the widget is built, and handed
		// to the sidebar after construction.
		list.bind(sendsHandler.getSource(), sendsHandler.getTarget());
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
		return "sofBar";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Sidebar";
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
