/*
 * Provides a two-slot control that shows its slot's parameter on a RingDial whose scale is
 * restricted to the control's minValue and maxValue. createWidget goes through the overridable
 * createKnobWidget, which SliderControl replaces, while the final refreshWidget and isActive work
 * on any AbstractDial. With no parameter on the slot, the dial is cleared and bound to a constant
 * zero with an "Unassigned" text scale. With a bound parameter, refreshWidget re-applies the
 * restricted range and the label text.
 */
package lorviDex.widget2;

import lorviDex.binding.FloatBinding;
import lorviDex.control.Control;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.KnobEditor;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.scale.ParameterScale;
import lorviDex.scale.Scales;
import lorviDex.scale.TextScale;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;
import lorviDex.widget.AbstractDial;
import lorviDex.widget.RingDial;

public class KnobControl extends Control
{
	public KnobControl()
	{
		textTemplate = "[label]";
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new KnobEditor(scene);
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {2, 4};
	}
	
	@Override
	public String getId()
	{
		return "knb";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Knob";
	}
	
	@Override
	public final String getGroup()
	{
		return "General";
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		return createKnobWidget(scene);
	}
	
	@Override
	public final void refreshWidget(boolean enabled)
	{
		// super.refreshWidget is not called here; the whole refresh happens in this method.
		if (widget == null)
		{
			return;
		}
		
		AbstractDial knob = (AbstractDial) widget;
		
		Parameter binding = slot.getParameter();
		if (binding == null)
		{
			applyUnassigned(knob);
		}
		else
		{
			ParameterScale scale = binding.getScale();
			// A parameter without a scale keeps the previous range and label, and isActive then
			// reports the knob inactive.
			if (scale != null)
			{
				knob.setRange(Scales.restrict(scale, minValue, maxValue));
				knob.setLabelText(getLabelText());
			}
		}
		
		knob.setActive(isActive());
	}
	
	@Override
	public final boolean isActive()
	{
		if (!super.isActive())
		{
			return false;
		}
		Parameter binding = slot.getParameter();
		// An unassigned knob stays active; a bound parameter must be enabled and have a scale.
		return binding == null || (binding.isEnabled() && binding.getScale() != null);
	}
	
	@Override
	public final int getType()
	{
		return 1;
	}
	
	@Override
	public int getSlotCount()
	{
		return 2;
	}
	
	protected AbstractDial createKnobWidget(Scene scene)
	{
		RingDial dial = new RingDial(scene);
		
		Parameter binding = slot.getParameter();
		if (binding == null)
		{
			applyUnassigned(dial);
		}
		else
		{
			// Narrowing the scale to minValue and maxValue makes the dial cover only that part of
			// the parameter's range, the same range refreshWidget applies later.
			ParameterScale curve = Scales.restrict(binding.getScale(), minValue, maxValue);
			dial.bind(new FloatBinding(binding), curve, getLabelText());
		}
		
		return dial;
	}
	
	/**
	 * Protected and static so SliderControl can put the same placeholder on its sliders, which are
	 * AbstractDials too.
	 */
	protected static void applyUnassigned(AbstractDial dial)
	{
		dial.clearSelection();
		dial.bindWithRange(Observables.constant(Float.valueOf(0f)), new TextScale("Unassigned"));
	}
}
