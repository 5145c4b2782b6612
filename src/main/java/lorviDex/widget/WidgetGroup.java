/*
 * A View that keeps its ScreenHost as environment and exposes the view's child list, from
 * childList(), as children.
 */
package lorviDex.widget;

import java.util.List;

import lorviDex.host.ScreenHost;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A group of widgets placed by the subclass from its bounds (boundsLeft, boundsTop, boundsRight,
 * boundsBottom); it keeps its screen host as environment.
 */
public class WidgetGroup extends View {

	public final ScreenHost environment;
	/**
	 * Field initializers run after View's constructor returns, so any code reached from that
	 * constructor still sees children as null.
	 */
	protected final List<Widget> children = childList();

	public WidgetGroup(ScreenHost environment) {
		super(environment);
		this.environment = environment;
	}
}
