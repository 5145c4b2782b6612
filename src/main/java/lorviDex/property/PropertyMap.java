/*
 * Stores values by key in insertion order, which the writer keeps when it writes JSON. Typed
 * getters return a default when the key is missing or the type differs. The generic get converts
 * between number types, so an Integer read from a file can still be asked for as a Float.
 */
package lorviDex.property;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values (text, numbers, flags and nested maps) that is stored as a JSON object:
 * presets, settings and widget state. Numbers read back from a file may come as another number
 * type than they were written; the getters convert them.
 */
public class PropertyMap {

	/**
	 * LinkedHashMap keeps keys in the order they were first put, so files keep a stable order.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Set<String> keys() {
		return values.keySet();
	}

	public boolean has(String key) {
		return values.containsKey(key);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public PropertyMap put(String key, Object value) {
		values.put(key, value);
		return this;
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	public void putMap(String key, PropertyMap value) {
		values.put(key, value);
	}

	public int getInt(String key, int def) {
		Object v = values.get(key);
		// Any Number is accepted and truncated: a Double 2.7 gives 2, and a Long beyond int range
		// wraps.
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	/** @return The number under the key, 0 if there is none. */
	public long getLong(String key) {
		Object v = values.get(key);
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	public String getString(String key, String def) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : def;
	}

	public boolean getBoolean(String key, boolean def) {
		Object v = values.get(key);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	/** @return The nested map under the key, or null. */
	public PropertyMap getMap(String key) {
		Object v = values.get(key);
		return v instanceof PropertyMap ? (PropertyMap) v : null;
	}

	/** @return The value under the key as the type of the default, or the default. */
	@SuppressWarnings("unchecked")
	public <T> T get(String key, T def) {
		if (def == null) {
			// With a null default there is no type to check against, so the stored value is
			// returned unchecked. A wrong type then shows up as a ClassCastException at the
			// caller.
			return (T) values.get(key);
		}
		// The default's runtime class picks the conversion. A default of 0f with an Integer 3
		// stored returns 3.0f.
		return get(key, def, (Class<T>) def.getClass());
	}

	/** @return The value under the key converted to the given type, or the default. */
	public <T> T get(String key, T def, Class<T> type) {
		Object v = values.get(key);
		if (v == null) {
			return def;
		}
		// A value already of the type is returned as is. Otherwise only the four number types are
		// converted, and anything else, such as a String asked for as Integer, gives the default.
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof Number) {
			Number n = (Number) v;
			if (type == Integer.class) {
				return type.cast(n.intValue());
			} else if (type == Long.class) {
				return type.cast(n.longValue());
			} else if (type == Float.class) {
				return type.cast(n.floatValue());
			} else if (type == Double.class) {
				return type.cast(n.doubleValue());
			}
		}
		return def;
	}

	@Override
	public String toString() {
		// Prints the map as its compact JSON text.
		return lorviDex.property.io.PropertyWriter.toJson(this);
	}
}
