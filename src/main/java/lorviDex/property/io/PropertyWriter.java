/*
 * Converts a PropertyMap into a Gson tree and prints it compactly. Nested maps become objects,
 * collections become arrays and booleans and numbers stay typed; anything else becomes its
 * toString text.
 */
package lorviDex.property.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import lorviDex.property.PropertyMap;

/**
 * Writes a property map as compact JSON text, or into a file.
 */
public class PropertyWriter {

	/**
	 * serializeNulls keeps keys whose value is null, and with HTML escaping off, characters such
	 * as < and & are written as is.
	 */
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	public String write(PropertyMap map) {
		return toJson(map);
	}

	/** Writes the map into the file, replacing it. */
	public void write(PropertyMap map, File file) throws IOException {
		Files.write(file.toPath(), toJson(map).getBytes(StandardCharsets.UTF_8));
	}

	public static String toJson(PropertyMap map) {
		return GSON.toJson(tree(map));
	}

	private static JsonElement tree(Object v) {
		if (v instanceof PropertyMap) {
			JsonObject object = new JsonObject();
			for (String key : ((PropertyMap) v).keys()) {
				object.add(key, tree(((PropertyMap) v).get(key)));
			}
			return object;
		} else if (v instanceof Collection) {
			JsonArray array = new JsonArray();
			for (Object item : (Collection<?>) v) {
				array.add(tree(item));
			}
			return array;
		} else if (v instanceof Boolean) {
			return new JsonPrimitive((Boolean) v);
		} else if (v instanceof Number) {
			// JSON has no NaN or infinity.
			return Double.isFinite(((Number) v).doubleValue()) ? new JsonPrimitive((Number) v) : JsonNull.INSTANCE;
		}
		// Any other object, such as a String, is stored as its toString text, so it reads back as
		// a String.
		return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString());
	}
}
