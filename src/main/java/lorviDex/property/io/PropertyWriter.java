package lorviDex.property.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import lorviDex.property.PropertyMap;

/**
 * Writes a property map as JSON text, or into a file.
 */
public class PropertyWriter {

	public String write(PropertyMap map) {
		return toJson(map);
	}

	/** Writes the map into the file, replacing it. */
	public void write(PropertyMap map, File file) throws IOException {
		Files.write(file.toPath(), toJson(map).getBytes(StandardCharsets.UTF_8));
	}

	public static String toJson(PropertyMap map) {
		StringBuilder out = new StringBuilder();
		value(out, map);
		return out.toString();
	}

	private static void value(StringBuilder out, Object v) {
		if (v instanceof PropertyMap) {
			PropertyMap map = (PropertyMap) v;
			out.append('{');
			boolean first = true;
			for (String key : map.keys()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				string(out, key);
				out.append(':');
				value(out, map.get(key));
			}
			out.append('}');
		} else if (v instanceof Collection) {
			out.append('[');
			boolean first = true;
			for (Object item : (Collection<?>) v) {
				if (!first) {
					out.append(',');
				}
				first = false;
				value(out, item);
			}
			out.append(']');
		} else if (v instanceof Float || v instanceof Double) {
			double d = ((Number) v).doubleValue();
			// JSON has no NaN or infinity.
			out.append(Double.isFinite(d) ? v.toString() : "null");
		} else if (v instanceof Number || v instanceof Boolean) {
			out.append(v);
		} else if (v == null) {
			out.append("null");
		} else {
			string(out, v.toString());
		}
	}

	private static void string(StringBuilder out, String s) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				out.append("\\\"");
				break;
			case '\\':
				out.append("\\\\");
				break;
			case '\n':
				out.append("\\n");
				break;
			case '\r':
				out.append("\\r");
				break;
			case '\t':
				out.append("\\t");
				break;
			default:
				if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
		}
		out.append('"');
	}
}
