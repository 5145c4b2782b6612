/*
 * Declares getName for items whose name is also their folder name.
 */
package lorviDex.item;

/**
 * Something with a name that also names its storage folder.
 */
public interface NamedItem {

	String getName();
}
