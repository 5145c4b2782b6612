/*
 * Pairs a page code and title, both fixed at construction, with a category that starts at 0 and
 * can be changed afterwards.
 */
package lorviDex.catalog;

/**
 * One entry of the screen catalogue: a page code, its title and the group it is listed under.
 */
public class ScreenEntry {

	public final int code;
	public final String title;
	public int category;

	public ScreenEntry(int code, String title) {
		this.code = code;
		this.title = title;
	}
}
