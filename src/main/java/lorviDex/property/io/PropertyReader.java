package lorviDex.property.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;

/**
 * Reads a property map from JSON text. Whole numbers come back as Integer when they fit, else
 * as Long; other numbers as Double.
 */
public class PropertyReader {

	private final String text;
	private int pos;

	private PropertyReader(String text) {
		this.text = text;
	}

	public PropertyReader() {
		this("");
	}

	/** Reads the JSON object stored in the file. */
	public static PropertyMap read(File file) throws IOException, ParseException {
		return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	/** Reads a JSON object from text. */
	public static PropertyMap parse(String json) throws ParseException {
		PropertyReader r = new PropertyReader(json);
		r.skipSpace();
		if (r.peek() != '{') {
			throw r.error("object expected");
		}
		PropertyMap map = (PropertyMap) r.value();
		r.skipSpace();
		if (r.pos < r.text.length()) {
			throw r.error("unexpected text after the object");
		}
		return map;
	}

	private Object value() throws ParseException {
		skipSpace();
		char c = peek();
		if (c == '{') {
			pos++;
			PropertyMap map = new PropertyMap();
			skipSpace();
			if (peek() == '}') {
				pos++;
				return map;
			}
			while (true) {
				skipSpace();
				if (peek() != '"') {
					throw error("name expected");
				}
				String key = string();
				skipSpace();
				expect(':');
				map.put(key, value());
				skipSpace();
				if (peek() == ',') {
					pos++;
				} else {
					expect('}');
					return map;
				}
			}
		} else if (c == '[') {
			pos++;
			List<Object> list = new ArrayList<>();
			skipSpace();
			if (peek() == ']') {
				pos++;
				return list;
			}
			while (true) {
				list.add(value());
				skipSpace();
				if (peek() == ',') {
					pos++;
				} else {
					expect(']');
					return list;
				}
			}
		} else if (c == '"') {
			return string();
		} else if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		} else if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		} else if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		} else if (c == '-' || (c >= '0' && c <= '9')) {
			return number();
		}
		throw error("value expected");
	}

	private Object number() throws ParseException {
		int start = pos;
		boolean whole = true;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
			if (".eE".indexOf(text.charAt(pos)) >= 0) {
				whole = false;
			}
			pos++;
		}
		String s = text.substring(start, pos);
		try {
			if (whole) {
				long l = Long.parseLong(s);
				return l == (int) l ? Integer.valueOf((int) l) : Long.valueOf(l);
			}
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			throw error("bad number " + s);
		}
	}

	private String string() throws ParseException {
		expect('"');
		StringBuilder sb = new StringBuilder();
		while (true) {
			if (pos >= text.length()) {
				throw error("unterminated string");
			}
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (pos >= text.length()) {
				throw error("unterminated string");
			}
			char e = text.charAt(pos++);
			switch (e) {
			case 'n':
				sb.append('\n');
				break;
			case 'r':
				sb.append('\r');
				break;
			case 't':
				sb.append('\t');
				break;
			case 'b':
				sb.append('\b');
				break;
			case 'f':
				sb.append('\f');
				break;
			case 'u':
				if (pos + 4 > text.length()) {
					throw error("bad escape");
				}
				try {
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
				} catch (NumberFormatException ex) {
					throw error("bad escape");
				}
				pos += 4;
				break;
			default:
				sb.append(e);
			}
		}
	}

	private void expect(char c) throws ParseException {
		if (peek() != c) {
			throw error("'" + c + "' expected");
		}
		pos++;
	}

	private char peek() {
		return pos < text.length() ? text.charAt(pos) : '\0';
	}

	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private ParseException error(String what) {
		return new ParseException(what + " at " + pos);
	}
}
