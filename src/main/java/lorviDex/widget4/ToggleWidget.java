/*
 * Colored label showing a Boolean observable: each change picks the active or normal color set,
 * flipped when inverted, and copies its background and foreground into the widget and its label. A
 * null source hides the widget, and touches are not consumed.
 */
package lorviDex.widget4;

import lorviDex.context.UiContext;
import lorviDex.font.TextStyle;
import lorviDex.gfx.Renderer;
import lorviDex.label.Label;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.style.ColorSet;
import lorviDex.style.StateColors;
import lorviDex.view.View;

/** shows an off state or on state*/
public final class ToggleWidget extends View implements ChangeListener {
    protected final Label label;
    private float background;
    private Observable<Boolean> source;
    /** the colours of the off and on states */
    public StateColors<Float> colors;
    /**
     * Read only when a value arrives, so changing it recolors nothing until the next change.
     */
    public boolean inverted;
    
    public ToggleWidget(UiContext gx, String name) {
        this(gx, name, theme.toggle);
    }
    
    public ToggleWidget(UiContext gx, String name, StateColors<Float> colors) {
        super(gx);
        this.label = new Label(gx, name, 0, 0);
        this.label.setStyle(TextStyle.BUTTON);
        this.colors = colors;
    }
    
    /**
     * colors here is the chosen state's set and shadows the field.
     */
    private void applyValue(ColorSet<Float> colors) {
        this.background = colors.background;
        this.label.setColor(colors.foreground);
    }
    
    /** set a toggle, or null to disable */
    public final void setSource(Observable<Boolean> toggle) {
        // Registers for changes and applies the current value immediately, so the colors match
        // before the first notification.
        if (toggle == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        source = toggle;
        toggle.addListener(this);
        onValueChanged(toggle.get());
    }
    
    @Override
    public final void unbind() {
        // Returns at once when no source was set.
        if (source == null) return;
        
        source.removeListener(this);
        source = null;
    }
    
    @Override
    public final boolean touchDown(float x, float y, int pid) { return false; }
    
    @Override
    public final void touchUp(float x, float y, int pid) { }
    
    @Override
    public final void touchDragged(float x, float y) { }
    
    @Override
    public final void layout() {
        this.label.setBounds(x, y, width, height);
    }
    
    @Override
    public final void draw(Renderer ctx, float a) {
        if (!visible) return;
        
        ctx.setColor(this.background);
        ctx.fillRect(shape, x, y, width, height);
        this.label.draw(ctx, a);
    }
    
    @Override
    public final void dataChanged(Object value, Object sender) {
        onValueChanged((Boolean) value);
    }
    
    public final void onValueChanged(Boolean value) {
        // value must not be null: unboxing it for the test throws NullPointerException.
        if (inverted ? !value : value) {
            applyValue(colors.active);
        } else {
            applyValue(colors.normal);
        }
    }
}
