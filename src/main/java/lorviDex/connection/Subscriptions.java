/*
 * Tracks meter banks by name, each with an observable float array. subscribe registers a bank and
 * sends its request at once. While started, one shared daemon thread repeats /info and every bank
 * request each RENEW_SECONDS. The receiver thread calls accept, which claims every /meters/
 * message with a blob, decodes its big-endian floats and pushes them to the bank's observable.
 * start and stop are paired with the link's open and close.
 */
package lorviDex.connection;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;

/**
 * The meter banks a link has subscribed to. Subscribing sends {@code /meters <bank>} (a string);
 * the console then sends {@code /meters/<bank>} with one blob of big-endian 32-bit float levels
 * (linear amplitude, 1.0 = full scale; dB = 20 log10) about 20 times a second, for 10 seconds after
 * the latest subscribe. The link renews every subscription every {@value #RENEW_SECONDS} seconds
 * until {@link #reset()}, and then asks for {@code /info} too, so the link hears the console. A bank's levels are an observable float array. Banks: {@code channels}
 * has one level per channel context in the model's order (see the console models); {@code main}
 * has the left and right level of the stereo main.
 */
public class Subscriptions {

	static final int RENEW_SECONDS = 4;

	private final ConsoleLink link;
	private final Map<String, Observables<float[]>> banks = new ConcurrentHashMap<>();
	/**
	 * Static, so all links share this one renewal thread; it is a daemon so it does not keep the
	 * program running.
	 */
	private static final ScheduledExecutorService RENEWAL = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "meter-subscriptions");
		t.setDaemon(true);
		return t;
	});
	private ScheduledFuture<?> renewing;

	Subscriptions(ConsoleLink link) {
		this.link = link;
	}

	synchronized void start() {
		// Runs renew at once and then every RENEW_SECONDS; open calls close, and so stop, before
		// it starts again.
		renewing = RENEWAL.scheduleAtFixedRate(this::renew, 0, RENEW_SECONDS, TimeUnit.SECONDS);
	}

	/** Subscribes to a meter bank; its levels arrive in the returned value. */
	public Observables<float[]> subscribe(String bank) {
		// A bank subscribed twice keeps its first observable, which holds an empty array until the
		// first levels arrive.
		Observables<float[]> levels = banks.computeIfAbsent(bank, b -> new Observables<>(new float[0]));
		link.send(OscMessage.encode("/meters", bank));
		return levels;
	}

	/**
	 * Drops every subscription no meter follows any more; the console stops sending those after its
	 * timeout. A bank a bound meter still listens to stays subscribed, so that meter keeps updating.
	 */
	public void reset() {
		// Banks still observed stay and keep being renewed; the rest are simply no longer renewed.
		banks.values().removeIf(levels -> !levels.isObserved());
	}

	private void renew() {
		link.send(OscMessage.encode("/info"));
		for (String bank : banks.keySet()) {
			link.send(OscMessage.encode("/meters", bank));
		}
	}

	/** Takes a meter message, true if it was one. */
	boolean accept(OscMessage m) {
		// Anything that is not a /meters/ address with a blob as its first argument goes to the
		// link's handler instead.
		if (!m.address.startsWith("/meters/") || m.args.length == 0 || !(m.args[0] instanceof byte[])) {
			return false;
		}
		// substring(8) strips "/meters/", so "/meters/main" looks up the bank "main".
		Observables<float[]> levels = banks.get(m.address.substring(8));
		if (levels != null) {
			ByteBuffer b = ByteBuffer.wrap((byte[]) m.args[0]);
			// The blob length divided by 4 gives the number of floats; e.g. 8 bytes give two
			// levels, and bytes past a multiple of 4 are ignored.
			float[] f = new float[b.remaining() / 4];
			for (int i = 0; i < f.length; i++) {
				f[i] = b.getFloat();
			}
			levels.update(f, null, levels);
		}
		// A meter message for a bank that is not subscribed is still consumed, so it never reaches
		// the handler.
		return true;
	}

	synchronized void stop() {
		if (renewing != null) {
			renewing.cancel(false);
			renewing = null;
		}
	}

	/** Keeps the subscriptions renewed again, if the link is open and renewal has stopped. */
	public synchronized void resume() {
		// Restarts renewal only when it has stopped and the link is currently hearing the console.
		if (renewing == null && !link.isOffline()) {
			start();
		}
	}
}
