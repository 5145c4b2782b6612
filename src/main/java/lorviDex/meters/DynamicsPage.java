/*
 * Builds the dynamics meters page each time it is shown and tears it down when it is hidden.
 * onShow stacks three StripPanels in a Column, one per input group of the console's named targets,
 * and wraps that Column in the Tabs strip. onHide disposes that widget tree and clears the field.
 * Tabs lays its content over the whole content area, and Column splits its height evenly.
 */
package lorviDex.meters;

import lorviDex.host.Screen;
import lorviDex.pagecore.Page;
import lorviDex.panel.TabbedPanel;
import lorviDex.panel2.StripPanel;
import lorviDex.processor.NamedTarget;
import lorviDex.tabs.Tab;
import lorviDex.ui.UiContext;
import lorviDex.ui.Widget;

/**
 * Page 52, the meters tab next to the I/O meters (51): the input groups in rows of eight channels
 * with the gain their gates and compressors take.
 */
public final class DynamicsPage extends Page {

	private Tabs content;

	public DynamicsPage(Screen screen) {
		super(screen, 52);
	}

	@Override
	public void onShow() {
		view.setTitle("Meters");
		view.setSubtitle("Dynamics");
		NamedTarget targets = app.console.targets;
		// The tree is rebuilt on every show; the field keeps it so that onHide can dispose it.
		content = new Tabs(view, new Column(view, new StripPanel(view, targets.firstInputGroup, app.console),
				new StripPanel(view, targets.secondInputGroup, app.console),
				new StripPanel(view, targets.thirdInputGroup, app.console)));
		view.setContent(content);
	}

	@Override
	public void onHide() {
		// The null check covers a hide without a prior show, and a second hide.
		if (content != null) {
			content.dispose();
			content = null;
		}
	}

	@Override
	public int getLayoutType() {
		return 2;
	}

	/** The meters tabs (I/O, Dynamics) over the content of a meters page. */
	public static final class Tabs extends TabbedPanel {
		private final Widget content;

		public Tabs(UiContext context, Widget content) {
			super(context, new Tab[] {new Tab(51, "I/O"), new Tab(52, "DYNAMICS")});
			this.content = content;
			addChild(content);
		}

		@Override
		public void layoutContent(float left, float top, float width, float height) {
			content.setBounds(left, top, width, height);
		}
	}

	/** Panels one above the other, each an equal share of the height. */
	static final class Column extends Widget {
		Column(UiContext context, Widget... panels) {
			super(context);
			for (Widget p : panels) {
				addChild(p);
			}
		}

		@Override
		public void layout() {
			int n = getChildren().size();
			for (int i = 0; i < n; i++) {
				// Child i starts at y + i * height / n; with height 300 and three panels they
				// start at y, y+100 and y+200, each 100 high.
				getChildren().get(i).setBounds(x, y + i * height / n, width, height / n);
			}
		}
	}
}
