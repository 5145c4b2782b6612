/*
 * Drives the console's slot clipboard over OSC. It mirrors /clipboard as a registered parameter,
 * sends /copy and /paste through the registry's link, and handles the answers with a parser on
 * /paste. A paste stores one pending callback and starts a one-shot timer. Whichever comes first,
 * the answer or the timer, takes the callback and clears it, so the callback hears only one
 * outcome.
 */
package lorviDex.clipboard;

import javax.swing.Timer;

import lorviDex.osc.OscMessage;
import lorviDex.param.Parameter;
import lorviDex.parser.PathParser;
import lorviDex.sync.SyncRegistry;
import lorviDex.transfer.CopyCallback;
import lorviDex.transfer.TransferCallback;

/**
 * The console's clipboard for show slots. It holds one copied slot: {@code /clipboard} is the
 * kind copied ("" for none). {@code /copy <kind> <i>} fills it, {@code /paste <kind> <j>} copies it
 * into slot j and is answered to the sender with {@code /paste/done <kind> <j>} or
 * {@code /paste/error <kind> <j> <text>}. Kinds by number: 2 scene, 4 snippet.
 */
public class Clipboard {

	/**
	 * Milliseconds a paste waits for an answer before the callback hears onTimeout.
	 */
	static final int TIMEOUT_MS = 3000;

	private final SyncRegistry registry;
	private final Parameter<String> copied;
	private TransferCallback pending;
	private Timer timer;

	public Clipboard(SyncRegistry registry) {
		this.registry = registry;
		// Starts as "" (nothing copied) until the console reports a kind.
		copied = registry.register(registry.create("/clipboard", null, ""));
		// Only /paste/done and /paste/error are handled. Other addresses return false so other
		// parsers can take them.
		registry.addParser(new PathParser("/paste", (code, item) -> { }) {
			@Override
			public boolean parse(OscMessage message) {
				if (message.address.equals("/paste/done")) {
					finish(null);
					return true;
				} else if (message.address.equals("/paste/error")) {
					// The error text is the third argument, or "" when it is missing.
					finish(message.args.length > 2 ? String.valueOf(message.args[2]) : "");
					return true;
				}
				return false;
			}
		});
	}

	/** The name of a kind on the console. */
	static String kindName(int kind) {
		switch (kind) {
			case 2:
				return "scene";
			case 4:
				return "snippet";
			default:
				// Any kind other than 2 or 4 throws, so hasContent, canPaste and copy throw too.
				throw new IllegalArgumentException("No clipboard kind " + kind);
		}
	}

	/** True while the console holds a copied slot of the kind. */
	public boolean hasContent(int kind) {
		return kindName(kind).equals(copied.get());
	}

	public boolean canPaste(int kind) {
		return hasContent(kind);
	}

	/** Copies slot index of the kind to the clipboard. */
	public void copy(int index, int kind) {
		send("/copy", kindName(kind), index);
	}

	/**
	 * Pastes the copied slot into slot index of its kind; the callback hears the console's answer,
	 * or onTimeout when none comes in time.
	 */
	public void paste(int index, TransferCallback callback) {
		if (timer != null) {
			timer.stop();
		}
		// A new paste replaces any earlier pending callback.
		pending = callback;
		// The Swing timer fires once on the event dispatch thread. It clears pending first, so a
		// late answer finds no callback.
		timer = new Timer(TIMEOUT_MS, e -> {
			TransferCallback c = pending;
			pending = null;
			if (c != null) {
				c.onTimeout();
			}
		});
		timer.setRepeats(false);
		timer.start();
		// The kind sent is whatever the console last reported as copied, not a kind chosen by the
		// caller.
		send("/paste", copied.get(), index);
	}

	public void pasteInto(int index, CopyCallback callback) {
		paste(index, callback);
	}

	/** The console answered the paste: done (message null) or refused with a message. */
	private void finish(String message) {
		TransferCallback c = pending;
		// Clearing pending before calling back makes a repeated answer do nothing.
		pending = null;
		if (timer != null) {
			timer.stop();
		}
		if (c == null) {
			return;
		}
		if (message == null) {
			c.onFinished();
		} else {
			c.onMessage(message);
		}
	}

	private void send(String command, Object... args) {
		// With no link nothing is sent, so a paste then ends in onTimeout.
		if (registry.link != null) {
			registry.link.send(OscMessage.encode(command, args));
		}
	}
}
