/*
 * Flattens a tree into visible rows, then draws, scrolls and clicks those rows. Each draw and each
 * press rebuilds rows and their depths from the tree, skipping the children of closed nodes, so
 * opening or closing a group shows on the next draw. The subclass builds the tree once, on first
 * use. A press remembers its row and a release on that same row acts: a group toggles, and a keyed
 * leaf asks the window to show the page toId gives.
 */
package lorviDex.menutree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.frame.ScreenHost;
import lorviDex.render.RenderBatch;
import lorviDex.session.Session;
import lorviDex.sources.Source;
import lorviDex.tree.MenuNode;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.Widget;

/**
 * A tree menu drawn as a list: a group opens and closes on a click, an entry with a key opens
 * the page toId(key) names. The tree comes from buildTree() the first time it is needed.
 */
public abstract class MenuView extends Widget implements ScrollHandler {

	/** Selects which sources the menu applies to (see matches). */
	public int index;

	protected final ScreenHost window;
	private MenuNode tree;
	/**
	 * Groups now collapsed; every group starts open because the set starts empty.
	 */
	private final Set<MenuNode> closed = new HashSet<>();
	/**
	 * rows and depths are parallel: depths holds each row's nesting level, with top-level nodes at
	 * 0.
	 */
	private final List<MenuNode> rows = new ArrayList<>();
	private final List<Integer> depths = new ArrayList<>();
	/**
	 * Pixels scrolled from the top, kept by onScrolled between 0 and the content height minus the
	 * view height.
	 */
	private float scroll;
	private int pressed = -1;

	protected MenuView(Session session) {
		super((AppContext) session);
		this.window = ((AppContext) session).window;
	}

	public abstract MenuNode buildTree();

	/** The page code for an entry key, or -1 for a key this menu does not know. */
	public abstract int toId(String key);

	/** Whether the menu applies to a source. */
	public abstract boolean matches(Source source);

	private void collectRows() {
		if (tree == null) {
			tree = buildTree();
		}
		rows.clear();
		depths.clear();
		// The root itself is never a row; its children form the top level.
		for (MenuNode child : tree.children) {
			collect(child, 0);
		}
	}

	private void collect(MenuNode node, int depth) {
		rows.add(node);
		depths.add(depth);
		// A closed node is still listed; only its subtree is skipped.
		if (!closed.contains(node)) {
			for (MenuNode child : node.children) {
				collect(child, depth + 1);
			}
		}
	}

	private float rowHeight() {
		return Dimens.rowHeight;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		collectRows();
		batch.setColor(0.11f, 0.12f, 0.14f, alpha);
		batch.fillRect(x, y, width, height);
		batch.pushClip(x, y, width, height);
		float rh = rowHeight();
		for (int i = 0; i < rows.size(); i++) {
			float ry = y + i * rh - scroll;
			// Rows wholly outside the view are skipped; the clip trims the ones partly visible.
			if (ry + rh < y || ry > y + height) {
				continue;
			}
			MenuNode node = rows.get(i);
			if (i == pressed) {
				batch.setColor(0.18f, 0.29f, 0.47f, alpha);
				batch.fillRect(x, ry, width, rh);
			}
			// 14 units per level; e.g. depth 2 indents by two paddings plus 28 units.
			float indent = Dimens.padding * 2 + depths.get(i) * Dimens.unit * 14f;
			boolean group = !node.children.isEmpty();
			// Any node with children counts as a group and shows "+ " when closed, "- " when open.
			String text = group ? (closed.contains(node) ? "+ " : "- ") + node.label : node.label;
			if (node.mode == 1 || group) {
				batch.setColor(0.95f, 0.95f, 0.95f, alpha);
			} else {
				batch.setColor(0.78f, 0.8f, 0.83f, alpha);
			}
			batch.drawText(text, x + indent, ry, width - indent, rh, 0, 1,
					node.mode == 1 || group ? TextStyle.BUTTON : TextStyle.NORMAL);
			batch.setColor(0.2f, 0.22f, 0.25f, alpha);
			batch.fillRect(x, ry + rh - 1f, width, 1f);
		}
		batch.popClip();
	}

	private int rowAt(float py) {
		// Counts the part scrolled off the top; e.g. scroll 50, row height 40 and y 10 give row 1.
		int i = (int) Math.floor((py + scroll) / rowHeight());
		return i >= 0 && i < rows.size() ? i : -1;
	}

	@Override
	public boolean handleMousePress(float ofsX, float ofsY, int button) {
		collectRows();
		pressed = rowAt(ofsY);
		return pressed >= 0;
	}

	@Override
	public void handleMouseRelease(float ofsX, float ofsY, int button) {
		int i = rowAt(ofsY);
		int was = pressed;
		pressed = -1;
		// A release over another row, or outside all rows, cancels the click.
		if (i < 0 || i != was) {
			return;
		}
		MenuNode node = rows.get(i);
		if (!node.children.isEmpty()) {
			// remove returns false when the group was open, so it is then closed; otherwise
			// removing it reopened it.
			if (!closed.remove(node)) {
				closed.add(node);
			}
		} else if (node.key != null) {
			// Only keyed leaves navigate; a leaf without a key does nothing.
			window.showCode(toId(node.key));
		}
	}

	@Override
	public void onScrolled(float amount) {
		// max is 0 when every row fits, so the list then cannot scroll.
		float max = Math.max(0f, rows.size() * rowHeight() - height);
		// Each WHEEL_STEP of wheel amount moves one row height; positive amounts move toward the
		// top.
		scroll = Math.max(0f, Math.min(max, scroll - amount / WHEEL_STEP * rowHeight()));
	}
}
