/*
 * Extends the knob control so that a slot's parameter appears on a slider instead of a dial,
 * reusing the knob's refresh logic, activity rules and unassigned placeholder. Both createWidget
 * and the knob's createKnobWidget hook lead to buildSlider, which picks an AlternateSlider when
 * the stored orientation resolves to 2 and a plain Slider otherwise. The orientation defaults to 2
 * and is stored under "orient" alongside the knob's state.
 */
package lorviDex.widget2;

import lorviDex.binding.FloatBinding;
import lorviDex.config.ConfigNode;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.SliderEditor;
import lorviDex.param.Parameter;
import lorviDex.scale.ParameterScale;
import lorviDex.scale.Scales;
import lorviDex.scene.Scene;
import lorviDex.slider.AlternateSlider;
import lorviDex.slider.Slider;
import lorviDex.slider.SliderBase;
import lorviDex.ui.Widget;
import lorviDex.widget.AbstractDial;

public final class SliderControl extends KnobControl
{
	private int orientation;
	
	public SliderControl()
	{
		orientation = 2;
		textTemplate = "[label]";
	}
	
	@Override
	protected final AbstractDial createKnobWidget(Scene scene)
	{
		// Overriding the hook means any knob code that calls createKnobWidget also builds a
		// slider.
		return buildSlider(scene);
	}
	
	@Override
	public final Widget createWidget(Scene scene)
	{
		return buildSlider(scene);
	}
	
	@Override
	public ConfigNode saveState()
	{
		ConfigNode d = super.saveState();
		d.put("orient", orientation);
		return d;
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
		return new SliderEditor(scene);
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {2, 4};
	}
	
	@Override
	public String getId()
	{
		return "slider";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Slider";
	}
	
	@Override
	public int getSlotCount()
	{
		return 2;
	}
	
	private SliderBase buildSlider(Scene scene)
	{
		Slider slider;
		// Only a resolved value of 2 selects the alternate slider; with the default of 2, the
		// outcome depends on what resolveOrientation returns for the scene.
		int resolved = resolveOrientation(orientation, scene);
		if (resolved == 2)
		{
			AlternateSlider alternate = new AlternateSlider(scene);
			alternate.setTextSettings(textSettings);
			slider = alternate;
		}
		else
		{
			Slider plain = new Slider(scene);
			plain.setTextSettings(textSettings);
			slider = plain;
		}
		
		// The value readout is turned off, and bind below receives an empty label, whereas the
		// dial is given getLabelText().
		slider.showValue = false;
		
		Parameter binding = slot.getParameter();
		if (binding == null)
		{
			applyUnassigned(slider);
		}
		else
		{
			// The same restriction to minValue and maxValue as the knob, so a later refreshWidget
			// in KnobControl re-applies a matching range.
			ParameterScale curve = Scales.restrict(binding.getScale(), minValue, maxValue);
			slider.bind(new FloatBinding(binding), curve, "");
		}
		return slider;
	}
}
