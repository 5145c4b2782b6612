/*
 * Encodes an address and arguments into a console message through OscMessage.
 */
package lorviDex.protocol;

import lorviDex.osc.OscMessage;

/**
 * Builds console messages; the one encoder is {@link OscMessage}.
 */
public final class Messages {

	private Messages() {
	}

	public static byte[] build(String address, Object... args) {
		return OscMessage.encode(address, args);
	}
}
