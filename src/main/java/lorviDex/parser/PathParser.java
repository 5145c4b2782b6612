/*
 * Turns the trailing name of a matching address into an item number and the first argument into
 * text. parse returns whether it used the message.
 */
package lorviDex.parser;

import lorviDex.osc.OscMessage;

/**
 * Reads console messages under one address prefix whose last part names an item: {@code
 * <prefix>/src} is item 1, {@code /pos} item 2, {@code /invert} item 3. The first argument, as
 * text, goes to the item parser.
 */
public class PathParser {

	/**
	 * The order fixes the codes: index 0 is reported as 1, so inserting a name here renumbers
	 * every later item.
	 */
	private static final String[] ITEMS = { "src", "pos", "invert" };

	public final String prefix;
	private final ItemParser parser;

	public PathParser(String prefix, ItemParser parser) {
		this.prefix = prefix;
		this.parser = parser;
	}

	/** Hands the message to the item parser if it is one of this prefix's items. */
	public boolean parse(OscMessage message) {
		String a = message.address;
		// A message with no arguments is ignored even when its address matches. The slash is
		// appended so that a prefix /ch/1 does not match /ch/10/src.
		if (message.args.length == 0 || !a.startsWith(prefix + "/")) {
			return false;
		}
		// Only an exact remainder counts: /ch/1/src/x leaves src/x, which matches no item.
		String item = a.substring(prefix.length() + 1);
		for (int i = 0; i < ITEMS.length; i++) {
			if (ITEMS[i].equals(item)) {
				parser.itemParsed(i + 1, String.valueOf(message.args[0]));
				return true;
			}
		}
		return false;
	}

	public static boolean parseFlag(String text) {
		String t = text.trim();
		// Example: " on " trims to on and is true, while yes or 2 are false. The words ignore
		// case; 1 must match exactly.
		return t.equalsIgnoreCase("ON") || t.equalsIgnoreCase("true") || t.equals("1");
	}
}
