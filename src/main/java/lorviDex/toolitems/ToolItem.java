/*
 * Pairs a label with the Runnable run for it; both are fixed at construction.
 */
package lorviDex.toolitems;

/**
 * A tool a section offers next to its content: a label and what it does.
 */
public final class ToolItem {

	public final String label;
	public final Runnable action;

	public ToolItem(String label, Runnable action) {
		this.label = label;
		this.action = action;
	}
}
