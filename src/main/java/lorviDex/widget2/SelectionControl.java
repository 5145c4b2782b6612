/*
 * Provides a two-slot control that shows its slot's parameter in a SelectionSpinner. createWidget
 * binds the spinner only when a parameter is present and otherwise returns it unbound.
 * refreshWidget then fills an unbound spinner with a single "Unassigned" entry backed by a
 * constant 0, or refreshes a bound one, and in both cases sets the active flag from isActive.
 */
package lorviDex.widget2;

import lorviDex.binding.SelectionBinding;
import lorviDex.control.Control;
import lorviDex.editor.ControlEditor;
import lorviDex.editor.SelectionEditor;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.scene.Scene;
import lorviDex.selection.SelectionSpinner;
import lorviDex.ui.Widget;

public final class SelectionControl extends Control
{
	public SelectionControl()
	{
		textTemplate = "[label]";
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new SelectionEditor(scene);
	}
	
	@Override
	public final void refreshWidget(boolean enabled)
	{
		// The base refresh is not called; this method does the whole refresh.
		if (widget == null)
		{
			return;
		}
		
		SelectionSpinner spn = (SelectionSpinner) widget;
		
		Parameter binding = slot.getParameter();
		if (binding == null)
		{
			spn.clearSelection();
			// The selection is cleared first, so nothing from an earlier binding stays selected
			// when the single placeholder entry is bound.
			spn.bindWithValues(Observables.constant(Integer.valueOf(0)), new String[] { "Unassigned" });
		}
		else
		{
			spn.refresh();
		}
		
		spn.setActive(isActive());
	}
	
	@Override
	public final boolean isActive()
	{
		if (!super.isActive())
		{
			return false;
		}
		Parameter binding = slot.getParameter();
		// A bound parameter must be enabled and have a scale; an unassigned spinner stays active.
		return binding == null || (binding.isEnabled() && binding.getScale() != null);
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		SelectionSpinner spn = new SelectionSpinner(scene);
		Parameter binding = slot.getParameter();
		if (binding == null)
		{
			return spn;
		}
		
		spn.bind(new SelectionBinding(binding));
		return spn;
	}
	
	@Override
	public int getType()
	{
		return 1;
	}
	
	@Override
	public String getId()
	{
		return "spn";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Selection";
	}
	
	@Override
	public String getGroup()
	{
		return "General";
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {4};
	}
	
	@Override
	public int getSlotCount()
	{
		return 2;
	}
}
