/*
 * Makes a View whose layout runs through a chain of overridable steps, and keeps its screen under
 * three field names.
 */
package lorviDex.view;

import lorviDex.screen.Screen;

/**
 * A page panel that lays out in layoutChildren (by default layoutStrips, by default the node
 * createLayout returns); it keeps its screen as screen, system and viewContext.
 */
public class Panel extends View {

	protected final Screen screen;
	protected final Screen system;
	protected final Screen viewContext;

	/**
	 * All three fields point to the same screen, so code using any of the names sees one object.
	 */
	public Panel(Screen screen) {
		super(screen);
		this.screen = screen;
		this.system = screen;
		this.viewContext = screen;
	}

	@Override
	public void layout() {
		// layout calls layoutChildren, which calls layoutStrips, which runs View's layout;
		// overriding any step replaces the steps after it.
		layoutChildren();
	}

	public void layoutChildren() {
		layoutStrips();
	}

	public void layoutStrips() {
		super.layout();
	}
}
