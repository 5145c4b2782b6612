/*
 * Adds to InputChannel a name for the USB return routing, made with Observables.constant from the
 * context's label as it is at construction.
 */
package lorviDex.channels;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

/**
 * A channel of a console with USB returns: it can take a USB return as its input, and the USB
 * return routing lists it by its channel label ("Ch 3", "FX Rtn 1").
 */
public class UsbReturnChannel extends InputChannel {

	public final Observable<String> returnName;

	public UsbReturnChannel(AppContext context) {
		super(context);
		returnName = Observables.constant(context.label);
	}
}
