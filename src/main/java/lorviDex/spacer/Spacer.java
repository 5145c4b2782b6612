/*
 * A view that holds only a square preferred size and never takes touches.
 */
package lorviDex.spacer;

import lorviDex.app.AppContext;
import lorviDex.view.View;

/**
 * Empty space in a layout. Made with a size it keeps that much room on both axes; made without,
 * it has no preferred size, so a row or column gives it a share of the free space.
 */
public class Spacer extends View {

	public Spacer(AppContext context) {
		this(context, 0f);
	}

	public Spacer(AppContext context, float size) {
		super(context);
		// Both axes get the same size, and the constructor without a size passes 0.
		preferredSize.set(size, size);
	}

	@Override
	public boolean isTouchable() {
		return false;
	}
}
