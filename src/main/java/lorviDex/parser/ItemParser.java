/*
 * PathParser calls this once per matched message, with the item number counted from 1.
 */
package lorviDex.parser;

/**
 * Takes one item of a text path the console sent: the item's code and its text value.
 */
public interface ItemParser {

	void itemParsed(int code, String item);
}
