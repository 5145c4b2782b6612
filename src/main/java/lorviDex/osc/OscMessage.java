/*
 * Encodes and decodes OSC packets. encode writes the padded address, then a type-tag string that
 * starts with ',', then the argument bytes gathered in a separate buffer. decode reads them back
 * in the same order. Strings end with a NUL and are padded to a multiple of four bytes. A type tag
 * that decode does not know stops it with an exception.
 */
package lorviDex.osc;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One console message: an address and typed arguments, in OSC form (strings and blobs padded to
 * four bytes, numbers big-endian). Integers, floats, longs, doubles, strings, blobs, booleans and
 * null keep their type across encode and decode.
 */
public final class OscMessage {

	public final String address;
	public final Object[] args;

	public OscMessage(String address, Object... args) {
		this.address = address;
		// A null argument array becomes an empty one, so args is never null.
		this.args = args == null ? new Object[0] : args;
	}

	public static byte[] encode(String address, Object... args) {
		if (args == null) {
			args = new Object[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeString(out, address);
		StringBuilder tags = new StringBuilder(",");
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (Object a : args) {
			if (a == null) {
				// Null and booleans carry their value in the tag alone and add no data bytes.
				tags.append('N');
			} else if (a instanceof Boolean) {
				tags.append((Boolean) a ? 'T' : 'F');
			} else if (a instanceof Float) {
				tags.append('f');
				data.writeBytes(ByteBuffer.allocate(4).putFloat((Float) a).array());
			} else if (a instanceof Double) {
				tags.append('d');
				data.writeBytes(ByteBuffer.allocate(8).putDouble((Double) a).array());
			} else if (a instanceof Long) {
				tags.append('h');
				data.writeBytes(ByteBuffer.allocate(8).putLong((Long) a).array());
			} else if (a instanceof Number) {
				tags.append('i');
				data.writeBytes(ByteBuffer.allocate(4).putInt(((Number) a).intValue()).array());
			} else if (a instanceof byte[]) {
				byte[] b = (byte[]) a;
				tags.append('b');
				data.writeBytes(ByteBuffer.allocate(4).putInt(b.length).array());
				data.writeBytes(b);
				pad(data, b.length);
			} else {
				// Any other object is written as its toString text.
				tags.append('s');
				writeString(data, a.toString());
			}
		}
		writeString(out, tags.toString());
		out.writeBytes(data.toByteArray());
		return out.toByteArray();
	}

	public static OscMessage decode(byte[] packet) {
		return decode(packet, packet.length);
	}

	public static OscMessage decode(byte[] packet, int length) {
		ByteBuffer in = ByteBuffer.wrap(packet, 0, length);
		String address = readString(in);
		List<Object> args = new ArrayList<>();
		// A packet that ends after the address has no tag string and decodes with no arguments.
		if (in.hasRemaining()) {
			String tags = readString(in);
			// Starts at 1 to skip the leading ','.
			for (int i = 1; i < tags.length(); i++) {
				switch (tags.charAt(i)) {
					case 'i': args.add(in.getInt()); break;
					case 'f': args.add(in.getFloat()); break;
					case 'h': args.add(in.getLong()); break;
					case 'd': args.add(in.getDouble()); break;
					case 's': args.add(readString(in)); break;
					case 'T': args.add(Boolean.TRUE); break;
					case 'F': args.add(Boolean.FALSE); break;
					case 'N': args.add(null); break;
					case 'b': {
						byte[] b = new byte[in.getInt()];
						in.get(b);
						// Skips the blob's padding: a 5-byte blob is followed by 3 zeros, an
						// 8-byte one by none.
						in.position(in.position() + (4 - b.length % 4) % 4);
						args.add(b);
						break;
					}
					default:
						throw new IllegalArgumentException("Unknown argument type " + tags.charAt(i));
				}
			}
		}
		return new OscMessage(address, args.toArray());
	}

	private static void writeString(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeBytes(b);
		out.write(0);
		// The NUL counts toward the padding: "/ch/01" is 6 bytes plus the NUL, 7, padded with 1
		// zero to 8, while "/lr" plus the NUL is already 4.
		pad(out, b.length + 1);
	}

	private static void pad(ByteArrayOutputStream out, int written) {
		// Writes 4 - written % 4 zeros, and none when written is a multiple of four; a remainder
		// of 1 gives three zeros.
		for (int i = written % 4; i != 0 && i < 4; i++) {
			out.write(0);
		}
	}

	private static String readString(ByteBuffer in) {
		int start = in.position();
		int end = start;
		while (end < in.limit() && in.get(end) != 0) {
			end++;
		}
		// Reads the backing array with absolute indices, which match buffer positions because wrap
		// starts at offset 0.
		String s = new String(in.array(), start, end - start, StandardCharsets.UTF_8);
		int len = end - start + 1;
		// Skips the NUL and the padding to the next multiple of four but never past the limit, so
		// a string with no terminator uses up the rest of the buffer.
		in.position(Math.min(in.limit(), start + len + (4 - len % 4) % 4));
		return s;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(address);
		for (Object a : args) {
			// Blobs print as their length to keep the text short.
			b.append(' ').append(a instanceof byte[] ? ((byte[]) a).length + " bytes" : a);
		}
		return b.toString();
	}
}
