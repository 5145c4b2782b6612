/*
 * A vertical LinearLayout; only the SPREAD bit of flags is read.
 */
package lorviDex.layout;

/**
 * Nodes top to bottom; flag bit 4 (SPREAD) gives each an equal share of the height.
 */
public class Column extends LinearLayout {

	public Column(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}
}
