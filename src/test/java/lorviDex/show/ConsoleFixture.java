package lorviDex.show;

import java.awt.EventQueue;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import lorviDex.console.ConsoleModel;
import lorviDex.processor.ProcessorContext;
import lorviDex.standin.ConsoleStandIn;

/** A console stand-in on a free port with the program's model of it connected. */
public final class ConsoleFixture<M extends ConsoleModel> implements AutoCloseable {

	public final ConsoleStandIn console;
	public final ProcessorContext<M> pc;

	public ConsoleFixture(String type, M model) throws IOException {
		console = new ConsoleStandIn(type, "Desk", "127.0.0.1", 0, null, null);
		console.start();
		pc = new ProcessorContext<>(model);
		pc.connect("127.0.0.1", console.getPort());
	}

	/** Runs a step on the event thread, as the pages do. */
	public void run(Runnable step) throws Exception {
		EventQueue.invokeAndWait(step);
	}

	/** Waits until the condition holds (values arrive on the event thread); false after 5 s. */
	public boolean await(BooleanSupplier condition) throws Exception {
		return await(condition, 5000);
	}

	/** Waits up to ms until the condition, asked on the event thread, holds. */
	public static boolean await(BooleanSupplier condition, long ms) throws Exception {
		// The condition is asked once per pass, about every 20 ms plus the event-thread round
		// trip, so the 5000 ms default gives at most about 250 checks before returning false.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			boolean[] ok = new boolean[1];
			// A one-element array carries the answer out, since the lambda cannot assign a local
			// variable.
			EventQueue.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
			if (ok[0]) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	@Override
	public void close() {
		pc.close();
		console.close();
	}
}
