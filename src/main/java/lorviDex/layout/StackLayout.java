/*
 * Always vertical at construction; the flags argument is not read, only the gap.
 */
package lorviDex.layout;

/**
 * A stack of nodes, top to bottom unless direction says otherwise, each at its preferred height unless it fills.
 */
public class StackLayout extends LinearLayout {

	public StackLayout(int flags, float gap) {
		super(true, false, gap);
	}
}
