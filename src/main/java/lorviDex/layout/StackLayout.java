package lorviDex.layout;

/**
 * A stack of nodes, top to bottom unless direction says otherwise; flag bit 4 (SPREAD) gives each an equal share.
 */
public class StackLayout extends LinearLayout {

	public StackLayout(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}
}
