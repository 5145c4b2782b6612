/*
 * An output-route slot that also owns an OutputBus. The bus is built on the slot's own path,
 * context, registry and attach flag, so its path sits beside the slot's /src and /pos parameters.
 */
package lorviDex.outroute;

import lorviDex.bus.OutputBus;
import lorviDex.format.ValueFormatter;
import lorviDex.processor.ProcessorContext;
import lorviDex.structure.Child;
import lorviDex.sync.SyncRegistry;

public final class MainOutRoute extends OutRouteSlot {
	@Child
	public final OutputBus bus;

	public MainOutRoute( String accessPrefix, int idx, ProcessorContext<?> context, SyncRegistry registry, boolean attach ) {
		super( accessPrefix, idx, context, registry, attach );
		final String name	= ValueFormatter.formatIndex( idx + 1 );
		bus		=	new OutputBus( accessPrefix + name, context, registry, attach );
	}
}
