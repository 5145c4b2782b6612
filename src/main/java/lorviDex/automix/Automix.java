/*
 * Creates the two automix group switches. It gives the first eight input channels, in console
 * order, an automix feature numbered 0 to 7; size tells how many got one.
 */
package lorviDex.automix;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.param.Parameter;
import lorviDex.processing.Processing;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The console's automixer: it shares the gain among the speaking microphones of a group. Two
 * groups, X and Y, each switched on by {@code /automix/x} and {@code /automix/y} boolean (false);
 * the automix channels (the first {@link #CHANNELS} inputs) each have their automix settings as a
 * feature (processing.Processing.EqData).
 */
public class Automix {

	public static final int CHANNELS = 8;

	public final Parameter<Boolean> x;
	public final Parameter<Boolean> y;
	private final List<AppContext> channels = new ArrayList<>();

	public Automix(ProcessorContext<?> context) {
		x = ConsoleSetup.param(context.parameters, "/automix/x", false);
		y = ConsoleSetup.param(context.parameters, "/automix/y", false);
		for (AppContext c : context.channels) {
			// Only INPUT channels count; once eight have the feature, later inputs get none.
			if (c.kind == AppContext.Kind.INPUT && channels.size() < CHANNELS) {
				// The index is read before the add, so the first feature gets 0 and the eighth
				// gets 7.
				c.features.register(new Processing.EqData(context, c, channels.size()));
				channels.add(c);
			}
		}
	}

	/** The number of automix channels; they are the first channels of the console. */
	public int size() {
		return channels.size();
	}
}
