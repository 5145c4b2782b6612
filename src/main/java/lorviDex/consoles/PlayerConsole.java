/*
 * A ProcessorContext that also carries the UsbPlayerConsole marker. The marker has no methods, so
 * a context with a player is recognised only by its type.
 */
package lorviDex.consoles;

import lorviDex.console.ConsoleModel;
import lorviDex.processor.ProcessorContext;

/**
 * The processor context of a console type that has a USB player, so the main menu lists the
 * player.
 */
public class PlayerConsole<M extends ConsoleModel> extends ProcessorContext<M> implements UsbPlayerConsole {

	public PlayerConsole(M model) {
		super(model);
	}
}
