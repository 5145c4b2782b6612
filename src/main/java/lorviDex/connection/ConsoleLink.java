/*
 * Owns one UDP socket per opening. open closes any earlier socket, resolves the target, starts a
 * daemon receiver thread and starts the subscription renewal. The receiver records the time of
 * every packet, decodes it, and offers it to Subscriptions first, so only messages that are not
 * meter messages reach the handler. send and isOffline read the socket field once, so each works
 * on one snapshot while open or close runs on another thread.
 */
package lorviDex.connection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.function.Consumer;

import lorviDex.osc.OscMessage;
import lorviDex.remote.ValueHolder;

/**
 * The UDP link to one console. Messages are {@link OscMessage} packets; a receiver thread decodes
 * each incoming packet and hands it on. Meter levels arrive on the same socket (see
 * {@link Subscriptions}). The link is offline until opened, after it is closed, and while the
 * console has sent nothing for {@value #SILENCE_MS} ms (the link asks it for {@code /info} with
 * every renewal, so a console that is there always answers in time).
 */
public class ConsoleLink implements ValueHolder<Object> {

	static final long SILENCE_MS = 10_000;

	private final Consumer<OscMessage> handler;
	/**
	 * Written by the receiver thread and read by isOffline, so it is volatile.
	 */
	volatile long lastHeard;
	private final Subscriptions subscriptions = new Subscriptions(this);
	private volatile DatagramSocket socket;
	private volatile InetSocketAddress console;

	public ConsoleLink(Consumer<OscMessage> handler) {
		this.handler = handler;
	}

	/** Opens the link to the console at host and port, closing any earlier one. */
	public synchronized void open(String host, int port) throws IOException {
		close();
		InetSocketAddress target = new InetSocketAddress(host, port);
		// An unresolved host fails before any socket is created, and the link stays closed.
		if (target.isUnresolved()) {
			throw new IOException("Unknown host " + host);
		}
		DatagramSocket s = new DatagramSocket();
		s.setReceiveBufferSize(1 << 20);
		console = target;
		// The link counts as heard at open, so it is not offline before the console's first
		// answer.
		lastHeard = System.currentTimeMillis();
		// The socket is published after console is set, so a send that sees the new socket also
		// sees its target.
		socket = s;
		// The thread keeps its own socket reference, so it ends when that socket closes even after
		// a newer one is opened.
		Thread receiver = new Thread(() -> receive(s), "console-link " + host + ":" + port);
		receiver.setDaemon(true);
		receiver.start();
		subscriptions.start();
	}

	private void receive(DatagramSocket s) {
		byte[] buffer = new byte[65536];
		while (!s.isClosed()) {
			DatagramPacket p = new DatagramPacket(buffer, buffer.length);
			try {
				s.receive(p);
			} catch (IOException e) {
				// Receive errors are skipped, and the loop ends only once this socket is closed.
				continue;
			}
			// Any packet counts as hearing the console, even one that then fails to decode.
			lastHeard = System.currentTimeMillis();
			OscMessage m;
			try {
				m = OscMessage.decode(p.getData(), p.getLength());
			} catch (RuntimeException e) {
				continue;
			}
			if (!subscriptions.accept(m)) {
				handler.accept(m);
			}
		}
	}

	@Override
	public boolean isOffline() {
		DatagramSocket s = socket;
		return s == null || s.isClosed() || System.currentTimeMillis() - lastHeard > SILENCE_MS;
	}

	@Override
	public void send(byte[] message) {
		DatagramSocket s = socket;
		if (s == null || s.isClosed()) {
			return;
		}
		try {
			s.send(new DatagramPacket(message, message.length, console));
		} catch (IOException e) {
			// A failure after close is ignored; on an open socket it becomes an
			// IllegalStateException.
			if (!s.isClosed()) {
				throw new IllegalStateException("Sending to the console failed", e);
			}
		}
	}

	public Subscriptions getSubscriptions() {
		return subscriptions;
	}

	public synchronized void close() {
		DatagramSocket s = socket;
		// The field is cleared first so senders stop using the socket, and renewal stops before
		// the socket closes.
		socket = null;
		if (s != null) {
			subscriptions.stop();
			s.close();
		}
	}

	private lorviDex.metering.MeterBinder meterBinder;

	/** The meter subscriptions as the pages reset and restart them. */
	public synchronized lorviDex.metering.MeterBinder getMeterBinder() {
		// Created on first use and kept across later opens and closes.
		if (meterBinder == null) {
			meterBinder = new lorviDex.metering.MeterBinder(subscriptions);
		}
		return meterBinder;
	}

	public lorviDex.tracking.Tracker getTracker() {
		return getMeterBinder();
	}
}
