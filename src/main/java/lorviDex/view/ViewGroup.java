/*
 * A View with a list of children taken from childList.
 */
package lorviDex.view;

import java.util.List;

import lorviDex.app.AppContext;

/**
 * A view that holds child views; they are drawn in order and take input topmost first.
 */
public class ViewGroup extends View {

	/**
	 * Built by childList during construction and never replaced.
	 */
	public final List<View> children = childList();

	public ViewGroup(AppContext context) {
		super(context);
	}
}
