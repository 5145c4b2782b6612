/*
 * Starts a console on this machine with a media folder of two files, connects a ProcessorContext
 * to it and opens a ShowWindow on that context. The constructor and other block until the
 * console-query threads finish, so tests begin with a filled model. run and await let a test act
 * on the event thread and then poll for the answers; close shuts the client before the console.
 */
package lorviDex.usb;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorviDex.console.ConsoleModel;
import lorviDex.processor.ProcessorContext;
import lorviDex.show.ConsoleFixture;
import lorviDex.show.ShowWindow;
import lorviDex.standin.ConsoleStandIn;

/**
 * A console stand-in with a USB stick (Intro.mp3, 2 s, and Live/Song.mp3) and an SD card (or
 * none) in a folder, the program's model of it connected and a window showing its pages.
 */
public final class MediaFixture implements AutoCloseable {

	public final ConsoleStandIn console;
	public final ProcessorContext<?> pc;
	public final ShowWindow win;

	public MediaFixture(String type, ConsoleModel model, File folder, boolean card) throws IOException {
		File stick = new File(folder, "stick");
		new File(stick, "Live").mkdirs();
		// Files of 32000 and 64000 zero bytes.
		Files.write(new File(stick, "Intro.mp3").toPath(), new byte[32000]);
		Files.write(new File(stick, "Live/Song.mp3").toPath(), new byte[64000]);
		// Port 0 here; the client then connects to whatever getPort reports after start.
		console = new ConsoleStandIn(type, "Desk", "127.0.0.1", 0, stick, card ? new File(folder, "sd") : null);
		console.start();
		pc = new ProcessorContext<>(model);
		pc.connect("127.0.0.1", console.getPort());
		win = new ShowWindow(pc, new File(folder, "app"));
		filled();
	}

	/** Waits until every client has the console's answers to its first queries. */
	private static void filled() {
		// Joins each live thread named console-query, at most 20 s each; a thread that has already
		// finished is not listed. An interrupt ends the wait but sets the flag again.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("console-query")) {
				try {
					t.join(20000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Another client of the same console: what the console itself stored. */
	public ProcessorContext<?> other(ConsoleModel model) throws IOException {
		// A second client on the same port. filled waits for its first queries too, so what it
		// holds comes from the console.
		ProcessorContext<?> o = new ProcessorContext<>(model);
		o.connect("127.0.0.1", console.getPort());
		filled();
		return o;
	}

	/** Runs a step on the event thread, as the pages do. */
	public void run(Runnable step) throws Exception {
		EventQueue.invokeAndWait(step);
	}

	/**
	 * Waits until the condition holds (values arrive on the event thread); false after 20 s (the first
	 * sync of a model asks for thousands of values, slow on a busy machine).
	 */
	public boolean await(BooleanSupplier condition) throws Exception {
		return ConsoleFixture.await(condition, 20000);
	}

	/** Every widget of the type in the window, in order. */
	public <T> List<T> all(Class<T> type) {
		return win.all(type);
	}

	@Override
	public void close() {
		// The client is closed before the console it talks to.
		pc.close();
		console.close();
	}
}
