/*
 * Pairs a name with member indices; the given array is stored itself, not copied.
 */
package lorviDex.selection;

/**
 * A named group of channels (their indices in the console's channels).
 */
public class Group {

	public final String name;
	public final int[] members;

	public Group(String name, int[] members) {
		this.name = name;
		this.members = members;
	}
}
