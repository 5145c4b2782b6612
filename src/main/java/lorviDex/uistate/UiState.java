/*
 * Looks up the routing configuration of a context's connected processor afresh on each call, so a
 * page always sees the current console's routing.
 */
package lorviDex.uistate;

import lorviDex.app.AppContext;
import lorviDex.patch.RoutingConfig;

/**
 * What the routing pages of a context show of the connected console: its routing (the source
 * labels of the channel inputs ...), or null without a console that has one.
 */
public final class UiState {

	private final AppContext context;

	public UiState(AppContext context) {
		this.context = context;
	}

	public RoutingConfig current() {
		// Nothing is cached: a context whose processor is null yields null here instead of being
		// dereferenced.
		return context.processor == null ? null : context.processor.services.get(RoutingConfig.class);
	}
}
