/*
 * Hands out the tool item arrays that sections are built from; a plain section gets an empty
 * array.
 */
package lorviDex.toolsets;

import lorviDex.toolitems.ToolItem;

/**
 * The tool sets sections are built with.
 */
public final class ToolSets {

	private ToolSets() {
	}

	/** The tools of a plain section: none. */
	public static ToolItem[] defaultItems() {
		return new ToolItem[0];
	}
}
