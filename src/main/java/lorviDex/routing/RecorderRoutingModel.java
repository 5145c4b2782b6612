/*
 * Adds the recorder routing value to the base routing model. It is registered after all base
 * routing values and comes from the same context parameters.
 */
package lorviDex.routing;

import lorviDex.mixer.MixerModel;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * The routing of a console with a recording card: recorderMode ({@code /routing/recorder}, int)
 * is 0 while the card records the console's card outputs and 1 while it plays back into the
 * inputs; 0 by default.
 */
public class RecorderRoutingModel extends RoutingModel {

	public final Observable<Integer> recorderMode;

	public RecorderRoutingModel(ProcessorContext<?> context, MixerModel user) {
		super(context, user);
		// It is created and registered in one step with default 0, the same pattern
		// RoutingModel.params uses for a single value.
		recorderMode = context.parameters.register(context.parameters.create("/routing/recorder", 0));
	}
}
