/*
 * Fills the Selector's options from the console's OutRouteProvider just before each bind, choosing
 * the list by the bound value's address. Output pairs the two values one output holds.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.menu.MenuItem;
import lorviDex.observable.Observable;
import lorviDex.outroute.OutRouteProvider;
import lorviDex.processor.ProcessorContext;
import lorviDex.selector.Selector;

/**
 * Picks what an output carries: bound to an output's source it lists the console's route menu,
 * bound to its tap (an address ending in /pos) the tap points.
 */
public final class RouteSelector extends Selector {

	private final OutRouteProvider routes;
	private final ProcessorContext<?> console;

	public RouteSelector(AppContext context, ProcessorContext<?> console) {
		super(context);
		this.console = console;
		// With no console, or no OutRouteProvider registered for it, routes stays null. bind then
		// leaves the options as they were.
		routes = console == null ? null : console.registry.get(OutRouteProvider.class);
	}

	@Override
	public void bind(Observable<Integer> source) {
		if (source != null && routes != null) {
			String a = source.getAddress();
			// Any other address, null included, takes the route menu built for this console.
			if (a != null && a.endsWith("/pos")) {
				setOptions(routes.getPrePostNames());
			} else {
				setOptions((Object[]) routes.buildItems(console));
			}
		}
		// The options are replaced before super.bind, so the value is bound with the new list
		// already in place.
		super.bind(source);
	}

	/** An output of the console: its source (a route menu id) and its tap point. */
	public static final class Output {
		public final Observable<Integer> sourceRoute;
		public final Observable<Integer> tapRoute;

		public Output(Observable<Integer> sourceRoute, Observable<Integer> tapRoute) {
			this.sourceRoute = sourceRoute;
			this.tapRoute = tapRoute;
		}
	}
}
