/*
 * Always vertical; of the flags only SPREAD is read, and the gap becomes the spacing.
 */
package lorviDex.layout;

/**
 * Nodes top to bottom; flag bit 4 (SPREAD) gives each an equal share of the height.
 */
public class VerticalStack extends LinearLayout {

	public VerticalStack(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}
}
