/*
 * Page container with a strip of equal-width tabs above its content, tied to the window's current
 * page. layout gives the strip a height of 1.2 rows, or none when there are no tabs, and hands the
 * rest to layoutContent. A tab is marked when its id equals the current page's code. A press opens
 * a tab only if it is released over the same tab; opening fetches that page from the window by id.
 */
package lorviDex.panel;

import lorviDex.font.TextStyle;
import lorviDex.frame.ScreenHost;
import lorviDex.node.LayoutNode;
import lorviDex.pagecore.Page;
import lorviDex.render.RenderBatch;
import lorviDex.tabs.Tab;
import lorviDex.ui.Dimens;
import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * A page content with a strip of page tabs on top: the tab whose id is the code of the page being
 * shown is marked, and a click on another tab shows that page (from the window's page cache).
 * The content below the strip is placed by layoutContent (the other tabbed containers call their
 * own hook from it).
 */
public class TabbedPanel extends View {

	public final UiContext ui;
	protected final Tab[] tabs;
	private int pressedTab = -1;

	public TabbedPanel(UiContext context, Tab[] tabs) {
		super(context);
		this.ui = context;
		// A null array becomes an empty one, so the strip has no height and takes no presses.
		this.tabs = tabs == null ? new Tab[0] : tabs;
	}

	public void add(LayoutNode child) {
		addChild(child);
	}

	protected float stripHeight() {
		return tabs.length == 0 ? 0f : Dimens.rowHeight * 1.2f;
	}

	@Override
	public void layout() {
		float sh = stripHeight();
		// Clamped at zero, so a panel shorter than the strip gets no negative content height.
		layoutContent(x, y + sh, width, Math.max(0f, height - sh));
	}

	/** Places the content in the area below the tabs. */
	public void layoutContent(float left, float top, float width, float height) {
	}

	/** The code of the page the window shows, or -1. */
	protected int currentCode() {
		ScreenHost window = ui == null ? null : ui.window;
		Page page = window == null ? null : window.getCurrent();
		return page == null ? -1 : page.id;
	}

	/** The index of the tab of the page being shown, or -1. */
	public int getMarkedTab() {
		int code = currentCode();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i].id == code) {
				return i;
			}
		}
		return -1;
	}

	/** Shows the page of a tab. */
	public void open(int index) {
		ScreenHost window = ui == null ? null : ui.window;
		if (window != null && index >= 0 && index < tabs.length && tabs[index].id != currentCode()) {
			window.show(window.get(tabs[index].id));
		}
	}

	private int tabAt(float px, float py) {
		if (py < 0f || py >= stripHeight() || tabs.length == 0) {
			return -1;
		}
		// px is measured from the strip's left edge: with width 600 and 3 tabs, px 450 falls in
		// tab 450/200 = 2.
		int i = (int) (px / (width / tabs.length));
		return i >= 0 && i < tabs.length ? i : -1;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float sh = stripHeight();
		if (sh > 0f) {
			float tw = width / tabs.length;
			int marked = getMarkedTab();
			batch.setColor(theme.surface.dark);
			batch.fillRect(x, y, width, sh);
			for (int i = 0; i < tabs.length; i++) {
				float tx = x + i * tw;
				// The marked tab wins over a pressed one and gets the surface color, while a
				// pressed unmarked tab gets the selection color.
				if (i == marked || i == pressedTab) {
					batch.setColor(i == marked ? theme.surface.color : theme.selection.color);
					batch.fillRect(tx, y, tw, sh);
				}
				if (i == marked) {
					batch.setColor(theme.accent.color);
					batch.fillRect(tx, y + sh - Dimens.unit * 3f, tw, Dimens.unit * 3f);
				}
				batch.setColor(theme.text);
				batch.drawText(tabs[i].label, tx, y, tw, sh, 1, 1, TextStyle.BUTTON);
			}
		}
		drawChildren(batch, alpha);
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressedTab = tabAt(px, py);
		return pressedTab >= 0;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		int t = pressedTab;
		pressedTab = -1;
		// Releasing outside the pressed tab cancels the click, and pressedTab is reset first so
		// the highlight clears in either case.
		if (t >= 0 && tabAt(px, py) == t) {
			open(t);
		}
	}
}
