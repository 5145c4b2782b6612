/*
 * Parses JSON with Gson and rebuilds it as nested PropertyMaps and lists. A top level that is not
 * an object is rejected as a ParseException.
 */
package lorviDex.property.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;

/**
 * Reads a property map from JSON text. Whole numbers come back as Integer when they fit, else
 * as Long; other numbers as Double; lists as ArrayList.
 */
public class PropertyReader {

	/** Reads the JSON object stored in the file. */
	public static PropertyMap read(File file) throws IOException, ParseException {
		return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	/** Reads a JSON object from text. */
	public static PropertyMap parse(String json) throws ParseException {
		JsonElement root;
		try {
			root = JsonParser.parseString(json);
		} catch (JsonParseException e) {
			// Gson's syntax errors are turned into this package's checked ParseException.
			throw new ParseException(e.getMessage());
		}
		if (!root.isJsonObject()) {
			throw new ParseException("object expected");
		}
		// The cast holds because the root was checked to be an object.
		return (PropertyMap) value(root);
	}

	private static Object value(JsonElement e) {
		if (e.isJsonObject()) {
			PropertyMap map = new PropertyMap();
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				map.put(entry.getKey(), value(entry.getValue()));
			}
			return map;
		} else if (e.isJsonArray()) {
			List<Object> list = new ArrayList<>();
			for (JsonElement item : e.getAsJsonArray()) {
				list.add(value(item));
			}
			return list;
		} else if (e.isJsonNull()) {
			// A JSON null is kept as a null value under its key, so has still reports the key.
			return null;
		}
		JsonPrimitive p = e.getAsJsonPrimitive();
		if (p.isBoolean()) {
			return p.getAsBoolean();
		} else if (p.isString()) {
			return p.getAsString();
		} else if (p.getAsString().matches("-?\\d+")) {
			long l = p.getAsLong();
			return l == (int) l ? Integer.valueOf((int) l) : Long.valueOf(l);
		}
		return p.getAsDouble();
	}
}
