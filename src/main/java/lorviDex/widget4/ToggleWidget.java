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
    protected final Label view;
    private float currentValue;
    private Observable<Boolean> source;
    /** target values */
    public StateColors<Float> valueRange;
    public boolean inverted;
    
    public ToggleWidget(UiContext gx, String name) {
        this(gx, name, theme.toggle);
    }
    
    public ToggleWidget(UiContext gx, String name, StateColors<Float> valueRange) {
        super(gx);
        this.view = new Label(gx, name, 0, 0);
        this.view.setStyle(TextStyle.BUTTON);
        this.valueRange = valueRange;
    }
    
    private void applyValue(ColorSet<Float> range) {
        this.currentValue = range.background;
        this.view.setColor(range.foreground);
    }
    
    /** set a toggle, or null to disable */
    public final void setSource(Observable<Boolean> toggle) {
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
        this.view.setBounds(x, y, width, height);
    }
    
    @Override
    public final void draw(Renderer ctx, float a) {
        if (!visible) return;
        
        ctx.setColor(this.currentValue);
        ctx.fillRect(shape, x, y, width, height);
        this.view.draw(ctx, a);
    }
    
    @Override
    public final void dataChanged(Object oldValue, Object newValue) {
        onValueChanged((Boolean) oldValue);
    }
    
    public final void onValueChanged(Boolean value) {
        if (inverted ? !value : value) {
            applyValue(valueRange.active);
        } else {
            applyValue(valueRange.normal);
        }
    }
}
