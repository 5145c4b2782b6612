/*
 * Provides a slotless control that shows a LayerList over the context's channel list. Its only
 * state of its own is an orientation stored under "orient". The orientation is remapped and
 * resolved against the scene only in createWidget, so a change takes effect on the next widget
 * built.
 */
package lorviDex.widget2;

import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.OrientationEditor;
import lorviDex.lists.LayerList;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;

public final class LayerBarControl extends Control
{
	private int orientation;
	
	public LayerBarControl()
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
		// After the swap, 0 and any value other than 1 or 2 pass through unchanged; for example a
		// stored 1 reaches resolveOrientation as 2.
		int resolved = resolveOrientation(swapped, scene);
		
		return new LayerList(scene, context.getChannelList(), resolved);
	}
	
	@Override
	public int getType()
	{
		return 0;
	}
	
	@Override
	public String getId()
	{
		return "layerBar";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Layer list";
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
