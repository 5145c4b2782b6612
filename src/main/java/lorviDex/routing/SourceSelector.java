/*
 * Funnels every data change through one typed hook, onValueChanged, which then calls
 * onIndexChanged. Overriding that hook intercepts every new value.
 */
package lorviDex.routing;

import lorviDex.app.AppContext;
import lorviDex.observable.Observable;
import lorviDex.scale.ScaleStep;

/**
 * A selector of a source (an FX input, a channel's insert): onValueChanged hears every new value.
 */
public class SourceSelector extends lorviDex.selector.Selector {

	public SourceSelector(AppContext context) {
		super(context);
	}

	public SourceSelector(AppContext context, String title) {
		super(context, title);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// The value must be an Integer or null, or this cast throws.
		onValueChanged((Integer) value, sender);
	}

	public void onValueChanged(Integer value, Object sender) {
		onIndexChanged(value, sender);
	}

	public void bindSteps(Observable<Integer> source, ScaleStep<?>[] steps) {
		bindValue(source, steps);
	}
}
