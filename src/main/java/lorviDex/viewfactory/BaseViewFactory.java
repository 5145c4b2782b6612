/*
 * Builds the views a session shows by name, and supplies the preset manager and the main and
 * config slot views.
 */
package lorviDex.viewfactory;

import lorviDex.context.ViewContext;
import lorviDex.menus.SourceMenu;
import lorviDex.menutree.MenuView;

/**
 * Makes the named views a session shows beside its pages; "openView" is the tree menu of
 * screens to open.
 */
public class BaseViewFactory {

	protected final ViewContext context;

	public BaseViewFactory(ViewContext context) {
		this.context = context;
	}

	/** The view for a name, or null when this factory has none by that name. */
	public MenuView createView(String name) {
		// Only "openView" is known; the string is compared so a null name falls through to null.
		if ("openView".equals(name)) {
			return new SourceMenu(context);
		}
		return null;
	}

	/** Opens the preset page for the slot of a slot screen. */
	public lorviDex.tools.PresetManager getPresetManager() {
		// A new manager on every call, so callers do not share one.
		return new lorviDex.tools.PresetManager();
	}

	/** The content of the main slot screen (14) and of the config slot screen (9). */
	public lorviDex.views.ScreenView createMainView(lorviDex.gui.GuiHost host) {
		// Both slot views come from the tools ViewFactory; subclasses can override them.
		return lorviDex.tools.ViewFactory.createMainView(host);
	}

	public lorviDex.views.ScreenView createConfigView(lorviDex.gui.GuiHost host) {
		return lorviDex.tools.ViewFactory.createConfigView(host);
	}
}
