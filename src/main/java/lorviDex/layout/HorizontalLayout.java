/*
 * A horizontal LinearLayout; only the SPREAD bit of flags is read.
 */
package lorviDex.layout;

/**
 * Nodes left to right; flag bit 4 (SPREAD) gives each an equal share of the width.
 */
public class HorizontalLayout extends LinearLayout {

	public HorizontalLayout(int flags, float gap) {
		super(false, (flags & SPREAD) != 0, gap);
	}
}
