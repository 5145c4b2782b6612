package lorviDex.scene;

import com.badlogic.gdx.graphics.g2d.ab;

import lorviDex.accessory.DialAccessory;
import lorviDex.app.AppContext;
import lorviDex.dial.Dial;
import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;
import lorviDex.ticks.TickMarks;
import lorviDex.view.View;

/**
 * The base of the dials: the bind overloads callers use, on top of the binding the dial
 * implements, and tick marks as the dial's accessory.
 */
public abstract class Widget extends View implements Dial {

    /** The solid fill region the dial shapes are built with. */
    protected final ab pixel = ab.SOLID;

    public Widget(AppContext context) {
        super(context);
    }

    public abstract void bindValue(Observable<Float> source);

    public abstract void bindWithLabel(Observable<Float> source, String label);

    public abstract void bindWithRangeAndLabel(Observable<Float> source, ParameterScale range, String label);

    public abstract void setAttachment(DialAccessory accessory);

    @Override
    public void bind(Observable<Float> source) {
        bindValue(source);
    }

    public void bind(Observable<Float> source, String label) {
        bindWithLabel(source, label);
    }

    public void bind(Observable<Float> source, ParameterScale range, String label) {
        bindWithRangeAndLabel(source, range, label);
    }

    /** Binds a level; range and name come from its scale. */
    public void bindLevel(Observable<Float> source) {
        bindValue(source);
    }

    @Override
    public void setTicks(TickMarks ticks) {
        setAttachment(ticks);
    }
}
