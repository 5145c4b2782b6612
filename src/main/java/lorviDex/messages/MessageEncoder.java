/*
 * A static entry point that turns an address and arguments into message bytes by passing them
 * unchanged to OscMessage.encode.
 */
package lorviDex.messages;

import lorviDex.osc.OscMessage;

/**
 * Encodes console messages; the one encoder is {@link OscMessage}.
 */
public final class MessageEncoder {

	private MessageEncoder() {
	}

	public static byte[] encode(String address, Object... args) {
		return OscMessage.encode(address, args);
	}
}
