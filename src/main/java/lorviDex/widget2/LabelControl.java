/*
 * Provides a slotless control that shows a Label built from the label text, a stored text position
 * and a text format, with the control's text settings applied. Both integers are stored under
 * "tpos" and "textFormat" and are read only when the widget is created, so changes show on the
 * next widget built. refreshWidget runs the base refresh and then sets the label's active flag
 * from isActive.
 */
package lorviDex.widget2;

import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.LabelEditor;
import lorviDex.label.Label;
import lorviDex.param.Parameter;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;

public final class LabelControl extends Control
{
	private int textPosition;
	private int textFormat;
	
	public LabelControl()
	{
		textTemplate = "[label]: [value]";
		margin = 0;
	}
	
	@Override
	public void loadState(ConfigNode state)
	{
		super.loadState(state);
		textPosition = state.get("tpos", textPosition);
		// A missing "textFormat" resets the field to 0, while a missing "tpos" keeps the current
		// value; both fields start at 0, so a fresh control ends up the same either way.
		textFormat = state.get("textFormat", 0);
	}
	
	@Override
	public ConfigNode saveState()
	{
		ConfigNode d = super.saveState();
		d.put("tpos", textPosition);
		d.put("textFormat", textFormat);
		return d;
	}
	
	@Override
	public final void refreshWidget(boolean enabled)
	{
		super.refreshWidget(enabled);
		if (widget == null)
		{
			return;
		}
		
		((Label) widget).setActive(isActive());
	}
	
	@Override
	public final boolean isActive()
	{
		if (!super.isActive())
		{
			return false;
		}
		Parameter binding = slot.getParameter();
		// An unbound slot keeps the label active; otherwise the label follows the parameter's
		// enabled flag.
		return binding == null || binding.isEnabled();
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		Label lbl = new Label(scene, getLabelText(), textPosition, textFormat);
		lbl.setTextSettings(textSettings);
		return lbl;
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new LabelEditor(scene);
	}
	
	@Override
	public int getType()
	{
		return 1;
	}
	
	@Override
	public String getId()
	{
		return "lbl";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Label";
	}
	
	@Override
	public String getGroup()
	{
		return "General";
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
