/*
 * TabbedPanel that passes its content area to the overridable onLayout. While enabled is false it
 * consumes pointer and scroll events below the tab strip and draws a dim layer over that area,
 * while the strip keeps working.
 */
package lorviDex.sections;

import lorviDex.common.TabInfo;
import lorviDex.render.RenderBatch;
import lorviDex.screen.Screen;

/**
 * The tabbed container under the name the console setup pages use; its content hook is
 * onLayout(x, y, width, height). While not enabled the content is dimmed and takes no input
 * (the tabs still work).
 */
public class TabSection extends lorviDex.panel.TabbedPanel {

	public boolean enabled = true;
	protected final Screen screen;

	public TabSection(Screen screen, TabInfo[] tabs) {
		super(screen, tabs);
		this.screen = screen;
	}

	/**
	 * Final, so subclasses place their content through onLayout only.
	 */
	@Override
	public final void layoutContent(float left, float top, float width, float height) {
		onLayout(left, top, width, height);
	}

	/** Places the content in the area below the tabs. */
	public void onLayout(float x, float y, float width, float height) {
	}

	private boolean inContent(float py) {
		// The content starts one strip height below the panel's top.
		return py >= y + stripHeight();
	}

	@Override
	public boolean pointerDown(int px, int py, int pointer, int button) {
		// Returning true consumes the press, so the content under it never sees it.
		if (!enabled && inContent(py)) {
			return true;
		}
		return super.pointerDown(px, py, pointer, button);
	}

	@Override
	public boolean scrolled(int px, int py, float notches) {
		// Same rule for scrolling: consumed over the content while disabled, otherwise handled by
		// the panel.
		return !enabled && inContent(py) || super.scrolled(px, py, notches);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		super.draw(batch, alpha);
		if (!enabled) {
			float sh = stripHeight();
			batch.setColor(palette.dim);
			// Drawn after the panel so it covers the content. max prevents a negative height when
			// the panel is shorter than its strip.
			batch.fillRect(x, y + sh, width, Math.max(0f, height - sh));
		}
	}
}
