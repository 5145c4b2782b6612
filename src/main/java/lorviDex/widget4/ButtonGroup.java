/*
 * Lays out its button array in lines of up to eight and turns any click into 0 or 1 for listener,
 * depending on whether the release y was beyond half the group's height. Touches feed a press
 * tracker, and the y of each release is stored for onClick to read.
 */
package lorviDex.widget4;

import lorviDex.buttons.Button;
import lorviDex.context.UiContext;
import lorviDex.controls.ClickListener;
import lorviDex.controls.Dimens;
import lorviDex.controls.ValueListener;
import lorviDex.gesture.PressTracker;
import lorviDex.layout.LinearLayout;
import lorviDex.view.ViewGroup;

public final class ButtonGroup extends ViewGroup implements ClickListener, ValueListener {
    
    private final PressTracker pressTracker = new PressTracker(this, this, null, null, this);
    /**
     * Starts empty so layout works before buttons are assigned; ButtonGroupUpdater copies this
     * array into children.
     */
    public Button[] buttons = new Button[0];
    public ClickListener listener;
    private float releaseY;
    
    public ButtonGroup(UiContext gx) {
        super(gx);
        pressTracker.sensitivity = 1f;
    }
    
    @Override
    public final void layout() {
        if (buttons == null) return;
        
        // Buttons are rotated unless the group is taller than wide.
        boolean horizontal = height > width;
        
        for (Button b : this.buttons) {
            b.setRotated(!horizontal);
        }
    
        int total = this.buttons.length;
        // Each line holds up to eight buttons at weight 1 and gets its button count as weight: 11
        // buttons make lines of 8 and 3, weighted 8 and 3.
        int rows = Math.max(0, (int) Math.ceil(total / 8f));
        
        float margin = Dimens.border * 3f;
        int orientation = horizontal ? 2 : 1;
        LinearLayout panel = new LinearLayout(orientation);
        panel.spacing = margin;
        
        int index = 0;
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(orientation);
            
            final int rowItems = Math.min(total - index, 8);
            for (int j = 0; j < rowItems; j++) {
                row.add(this.buttons[index++], 1f);
            }
            panel.add(row.build(), rowItems);
        }
    
        // A new layout tree is built on every call and sized to the group's bounds.
        panel.build().setBounds(x, y, width, height);
    }
    
    @Override
    public final boolean pointerDown(int pointerX, int pointerY, int pointer, int buttonIndex) {
        super.pointerDown(pointerX, pointerY, pointer, buttonIndex);
        handlePointerDown(pointerX, pointerY, pointer, buttonIndex);
        return true;
    }
    
    @Override
    public final boolean pointerDragged(int pointerX, int pointerY, int pointer) {
        super.pointerDragged(pointerX, pointerY, pointer);
        handlePointerDragged(pointerX, pointerY, pointer);
        return true;
    }
    
    @Override
    public final boolean pointerUp(int pointerX, int pointerY, int pointer, int buttonIndex) {
        super.pointerUp(pointerX, pointerY, pointer, buttonIndex);
        handlePointerUp(pointerX, pointerY, pointer, buttonIndex);
        return true;
    }
    
    @Override
    public final boolean touchDown(float x, float y, int pid) {
        pressTracker.onDown(x, y, pid);
        return true;
    }
    
    @Override
    public final void touchDragged(float x, float y) {
        pressTracker.onDrag(x, y);
    }
    
    @Override
    public final void touchUp(float x, float y, int pid) {
        // Stored before pressTracker.onUp so the value is already current if a click is reported
        // during it.
        releaseY = y;
        pressTracker.onUp();
    }
    
    @Override
    public final void onClick(int button) {
        if (listener != null) {
            // The button id is ignored: with height 40, a release at y 25 reports 1 and one at y
            // 20 reports 0.
            if (releaseY > height / 2f) {
                listener.onClick(1);
            } else {
                listener.onClick(0);
            }
        }
    }
    
    @Override
    public final void onValueChanged(float a) {
    }
        
}
