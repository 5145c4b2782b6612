/*
 * A ChannelCell used as a bus level meter beside its sends; its channel field starts at -1 until
 * set.
 */
package lorviDex.display;

import lorviDex.context.UiContext;
import lorviDex.processor.ProcessorContext;

/**
 * The level meter of a bus beside the sends to it.
 */
public class Meter extends lorviDex.widget.ChannelCell {

	/** The channel whose level it shows, or -1. */
	public int channel = -1;

	public Meter(UiContext context, ProcessorContext<?> processor) {
		super(context, processor);
	}
}
