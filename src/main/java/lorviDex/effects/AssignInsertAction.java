/*
 * Replaces the rack slot view inside an InsertControls with a view of a given effect rack. It runs
 * as a posted UI task that InsertControls.assignRack creates. It asks the owner's registry for a
 * view and falls back to an empty placeholder when none is made. It then binds the view, releases
 * and removes the old one, and lays the owner out again.
 */
package lorviDex.effects;

import lorviDex.effects.InsertScreen.InsertControls;
import lorviDex.effects.Effect;
import lorviDex.fxinfo.EffectInfo;
import lorviDex.navigation.UiTask;
import lorviDex.rack.EmptyRackSlotView;
import lorviDex.rack.RackSlotView;

final class AssignInsertAction extends UiTask
{
    final InsertControls owner;
    
    final Effect rack;
    final EffectInfo effect;
    final int index;
    
    
    AssignInsertAction(InsertControls owner, Effect rack, EffectInfo effect, int index)
    {
        this.owner = owner;
        this.rack = rack;
        this.effect = effect;
        this.index = index;
    }
    
    
    @Override
    public final void run()
    {
        // A null result means the registry made no view for this rack; the placeholder then hides
        // its title and edit button, so only an empty slot shows.
        RackSlotView view = owner.registry.getSlotViews().create(rack, owner.gui, owner.style.palette);
        
        if (view == null)
        {
            EmptyRackSlotView placeholder = new EmptyRackSlotView(owner.gui);
            view = placeholder;
            placeholder.empty = true;
            
            placeholder.titleView.setVisible(false);
            placeholder.editButton.setVisible(false);
        }
        
        view.bind(rack, effect, index);
        
        if (owner.rackSlot != null)
        {
            owner.rackSlot.release();
            owner.children.remove(owner.rackSlot);
        }
        
        owner.rackSlot = view;
        owner.children.add(view);
        
        owner.relayout();
    }
    
}
