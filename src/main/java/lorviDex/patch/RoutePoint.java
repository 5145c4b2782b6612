/*
 * Registers the int parameters of one routing output and exposes them through SignalRouting.
 */
package lorviDex.patch;

import lorviDex.observable.Observable;
import lorviDex.routing.SignalRouting;
import lorviDex.sync.SyncRegistry;

/**
 * One output of a family-B console: {@code <prefix>/src}, the position of its source in the list
 * the routing page offers, and for outputs with a tap choice {@code <prefix>/tap}, the position of
 * the tap (see RoutingConfig.getSourceNames); both int.
 */
public final class RoutePoint implements SignalRouting {

	public final Observable<Integer> source;
	/** The tap, or null for an output that carries a mix (no tap choice). */
	public final Observable<Integer> tap;

	public RoutePoint(SyncRegistry registry, String prefix, int source, int tap) {
		// The source argument is the default position; the parameter is created and registered in
		// one step.
		this.source = registry.register(registry.create(prefix + "/src", source));
		// A negative tap argument means no tap parameter at all. Any value from 0 up is both the
		// flag and the default tap.
		this.tap = tap < 0 ? null : registry.register(registry.create(prefix + "/tap", tap));
	}

	@Override
	public Observable<Integer> getSources() {
		return source;
	}

	@Override
	public Observable<Integer> getTaps() {
		// Null for an output built with a negative tap, so callers of getTaps must check.
		return tap;
	}
}
