/*
 * Adapts a Subscriptions object to the Tracker calls. reset forwards to subscriptions.reset and
 * start forwards to subscriptions.resume. It keeps no state of its own, so what the two calls do
 * and in which order they may run is up to Subscriptions.
 */
package lorviDex.metering;

import lorviDex.connection.Subscriptions;
import lorviDex.tracking.Tracker;

/**
 * The meter subscriptions of a console link as a page sees them: reset drops the banks no meter
 * follows (the console stops sending them after its timeout), start keeps the banks the page
 * then subscribes renewed. A meter bound afterwards subscribes its bank again.
 */
public final class MeterBinder implements Tracker {

	private final Subscriptions subscriptions;

	public MeterBinder(Subscriptions subscriptions) {
		this.subscriptions = subscriptions;
	}

	@Override
	public void reset() {
		subscriptions.reset();
	}

	@Override
	public void start() {
		subscriptions.resume();
	}
}
