package lorviDex.dial;

import lorviDex.observable.Observable;
import lorviDex.ticks.TickMarks;

/**
 * A dial bound to a value, optionally with tick marks around it.
 */
public interface Dial {

    void bind(Observable<Float> source);

    void setTicks(TickMarks ticks);
}
