/*
 * Posted UI task that releases and removes an InsertControls' current rack slot view and clears
 * the field, doing nothing when no view is set.
 */
package lorviDex.effects;

import lorviDex.effects.InsertScreen.InsertControls;
import lorviDex.navigation.UiTask;

final class ClearInsertAction extends UiTask
{
    final InsertControls owner;
    
    
    ClearInsertAction(InsertControls owner) {
        this.owner = owner;
    }
    
    
    @Override
    public final void run()
    {
        if (owner.rackSlot != null)
        {
            owner.rackSlot.release();
            owner.children.remove(owner.rackSlot);
            owner.rackSlot = null;
        }
    }
    
}
