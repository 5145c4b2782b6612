/*
 * Base for a slot screen's content. bind gives it the slot and its console; layout passes the
 * current bounds to layout(left, top, width, height), which by default stretches every child over
 * the whole view.
 */
package lorviDex.views;

import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.gui.GuiHost;
import lorviDex.processor.ProcessorContext;
import lorviDex.rack.RackSlotView;
import lorviDex.theme.Palette;
import lorviDex.style.Theme;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * The content of a slot screen: bound to the slot shown (a channel) and its console, laid out in
 * its bounds (layout(left, top, width, height), by default relayout()), marked active while it
 * has the keyboard. gui is the window the view's widgets belong to.
 */
public abstract class ScreenView extends View {

	/** The colours the view's parts take. */
	public static final class Style {
		/**
		 * Taken from the shared View palette when the Style is created.
		 */
		public final Palette palette = View.palette;
	}

	/** Where the view finds the views of FX racks. */
	public static final class Registry {
		/**
		 * Returns a new factory on every call.
		 */
		public RackSlotView.Factory getSlotViews() {
			return new RackSlotView.Factory();
		}
	}

	public final GuiHost gui;
	public final Style style = new Style();
	public final Registry registry = new Registry();
	public final List<Widget> children;

	public ScreenView(GuiHost host) {
		super(host);
		gui = host;
		// Taken from childList once, in the constructor.
		children = childList();
	}

	public abstract void bind(AppContext slot, ProcessorContext<?> rack);

	public void applyTheme(Theme theme) {
	}

	@Override
	public void layout() {
		// Hands its own position and size to the four-argument layout so subclasses override one
		// method.
		layout(x, y, width, height);
	}

	public void layout(float left, float top, float width, float height) {
		// The default ignores the given edges and uses the view's own bounds.
		relayout();
	}

	public void relayout() {
		for (Widget c : children) {
			// Every child gets the full bounds, so children overlap unless a subclass places them.
			c.setBounds(x, y, width, height);
		}
	}
}
