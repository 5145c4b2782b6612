/*
 * Adds nothing to DockLayout beyond forwarding the gap as its spacing.
 */
package lorviDex.layout;

/**
 * Nodes docked to the edges around a centre that takes the rest (see DockLayout).
 */
public class BorderBox extends DockLayout {

	public BorderBox(float gap) {
		super(gap);
	}
}
