/*
 * A DockLayout whose constructor only forwards the gap used as spacing.
 */
package lorviDex.layout;

/**
 * Nodes docked to the edges around a centre that takes the rest (see DockLayout).
 */
public class BorderBuilder extends DockLayout {

	public BorderBuilder(float gap) {
		super(gap);
	}
}
