/*
 * Adds nothing to DockLayout; the gap goes straight to its constructor.
 */
package lorviDex.layout;

/**
 * Nodes docked to the edges around a centre that takes the rest (see DockLayout).
 */
public class Panel extends DockLayout {

	public Panel(float gap) {
		super(gap);
	}
}
