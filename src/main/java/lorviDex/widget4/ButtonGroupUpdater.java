/*
 * Task that hides its group, replaces the group's children with its current button array and then
 * shows it again.
 */
package lorviDex.widget4;

import lorviDex.task.Task;

import java.util.Arrays;

public final class ButtonGroupUpdater extends Task {
    
    final ButtonGroup owner;
    
    public ButtonGroupUpdater(ButtonGroup owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.setVisible(false);
        owner.children.clear();
        owner.children.addAll(Arrays.asList(owner.buttons));
        owner.setVisible(true);
    }
}
