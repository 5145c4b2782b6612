/*
 * Builds a fixed-size packet of 16-bit values and reads them back.
 */
package lorviDex.io;

import java.nio.ByteBuffer;

/**
 * A fixed-size binary packet written as big-endian 16-bit values.
 */
public final class PacketBuffer {

	private final ByteBuffer buffer;

	public PacketBuffer(int size) {
		buffer = ByteBuffer.allocate(size);
	}

	public void writeShort(int value) {
		// Keeps the low 16 bits in ByteBuffer's default big-endian order; writing past the size
		// throws BufferOverflowException.
		buffer.putShort((short) value);
	}

	public byte[] toBytes() {
		// Returns a copy of the whole array, with unwritten bytes as zeros.
		return buffer.array().clone();
	}

	/** The unsigned 16-bit value at the offset. */
	public static int readShort(byte[] packet, int offset) {
		// Masking stops sign extension: bytes 0xFF 0xFF read as 65535, not -1.
		return ((packet[offset] & 0xff) << 8) | (packet[offset + 1] & 0xff);
	}
}
