/*
 * Lays the window out in bands: a header on top, a body split between an optional sidebar and the
 * content area, and the shortcut bar at the bottom, with the overlay covering all of it. The
 * current page's view lives inside the content area and gets its bounds both when it is set and on
 * each layout. The header draws its buttons and titles from the host's fields. It turns a press
 * and a release on the same button into an action.
 */
package lorviDex.frame;

import lorviDex.dialog.Overlay;
import lorviDex.font.TextStyle;
import lorviDex.menu.MenuItems;
import lorviDex.render.RenderBatch;
import lorviDex.shortcuts.ShortcutBar;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;

/**
 * The window's root widget: the header bar on top, the sidebar on the left and the content area
 * with the current page's view.
 */
public class WindowRoot extends Widget {

	final ScreenHost window;
	final Header header;
	final Sidebar sidebar;
	final Widget contentArea;
	final ShortcutBar shortcuts;
	/** The layer for dialogs and notices, above everything else. */
	public final Overlay overlay;
	private Widget content;

	WindowRoot(ScreenHost window) {
		super(window);
		this.window = window;
		this.header = new Header();
		this.sidebar = new Sidebar(window);
		this.contentArea = new Widget(window);
		this.shortcuts = new ShortcutBar(window);
		// A shortcut key reaches the current page's onKey only when a page is open; the window
		// repaints either way.
		shortcuts.listener = key -> {
			if (window.getCurrent() != null) {
				window.getCurrent().onKey(key);
			}
			window.repaint();
		};
		this.overlay = window.overlay;
		addChild(contentArea);
		addChild(sidebar);
		addChild(header);
		addChild(shortcuts);
		addChild(overlay);
	}

	void setContent(Widget content) {
		if (this.content != null) {
			contentArea.removeChild(this.content);
		}
		this.content = content;
		if (content != null) {
			contentArea.addChild(content);
			// Bounds are set at once, so the new view has a size before the next full layout.
			content.setBounds(contentArea.x, contentArea.y, contentArea.width, contentArea.height);
		}
	}

	float headerHeight() {
		return Dimens.rowHeight * 1.7f;
	}

	@Override
	public void layout() {
		float hh = headerHeight();
		header.setBounds(x, y, width, hh);
		// The sidebar takes room only when it is open with a view, a page is current and that
		// page's layout type is below 2; otherwise its width is 0 and the content area spans the
		// full width.
		boolean side = sidebar.isShown() && window.getCurrent() != null
				&& window.getCurrent().getLayoutType() < 2;
		// Example: with unit 1 and width 1000 the sidebar is min(190, 350) = 190 wide; at width
		// 400 it is min(190, 140) = 140.
		float sw = side ? Math.min(Dimens.unit * 190f, width * 0.35f) : 0f;
		sidebar.setVisible(side);
		float bar = shortcuts.getPreferredSize().height;
		float body = Math.max(0f, height - hh - bar);
		sidebar.setBounds(x, y + hh, sw, body);
		contentArea.setBounds(x + sw, y + hh, Math.max(0f, width - sw), body);
		shortcuts.setBounds(x, y + hh + body, width, bar);
		overlay.setBounds(x, y, width, height);
		if (content != null) {
			content.setBounds(contentArea.x, contentArea.y, contentArea.width, contentArea.height);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setColor(0.086f, 0.094f, 0.106f, alpha);
		batch.fillRect(x, y, width, height);
		drawChildren(batch, alpha);
	}

	/** Keys go through the overlay, which keeps them from the page while a dialog is open. */
	@Override
	public boolean keyDown(int keyCode) {
		return overlay.keyDown(keyCode);
	}

	@Override
	public boolean keyTyped(char ch) {
		return overlay.keyTyped(ch);
	}

	/**
	 * The header: Back on the left, section, title and subtitle, the status text, and the page
	 * menu and main menu buttons on the right.
	 */
	final class Header extends Widget {

		private int pressed = -1;

		Header() {
			super(window);
		}

		/**
		 * Every header button is a square as wide as the header is high.
		 */
		private float button() {
			return height;
		}

		/** 0 back, 1 page menu, 2 main menu, 3 previous slot, 4 next slot, -1 none. */
		private int buttonAt(float px) {
			// Positions are measured from the header's left edge. From the right, each b wide,
			// come the main menu, the page menu, next slot and previous slot. For b 40 and width
			// 400, px 330 gives the page menu and px 250 the previous slot. A button whose feature
			// is off gives -1.
			float b = button();
			if (px < b) {
				return window.canGoBack() ? 0 : -1;
			}
			if (px >= width - 4 * b && px < width - 2 * b) {
				return window.hasSlotArrows() ? (px < width - 3 * b ? 3 : 4) : -1;
			}
			if (px >= width - b) {
				return window.hasSession() ? 2 : -1;
			}
			if (px >= width - 2 * b) {
				return window.hasPageMenu ? 1 : -1;
			}
			return -1;
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			float b = button();
			batch.setColor(0.14f, 0.155f, 0.18f, alpha);
			batch.fillRect(x, y, width, height);
			batch.setColor(0.3f, 0.33f, 0.37f, alpha);
			batch.fillRect(x, y + height - 1f, width, 1f);
			if (pressed >= 0) {
				// The highlight's left edge matches buttonAt: 3 gives width - 4b and 4 gives width
				// - 3b.
				float px = pressed == 0 ? x : pressed == 1 ? x + width - 2 * b
						: pressed == 2 ? x + width - b : x + width - (7 - pressed) * b;
				batch.setColor(0.2f, 0.3f, 0.45f, alpha);
				batch.fillRect(px, y, b, height);
			}
			batch.setColor(0.92f, 0.92f, 0.92f, alpha);
			if (window.canGoBack()) {
				batch.drawText("<", x, y, b, height, 1, 1, TextStyle.HEADER);
			}
			if (window.hasSlotArrows()) {
				batch.drawText("<", x + width - 4 * b, y, b, height, 1, 1, TextStyle.HEADER);
				batch.drawText(">", x + width - 3 * b, y, b, height, 1, 1, TextStyle.HEADER);
			}
			if (window.hasPageMenu) {
				batch.drawText("...", x + width - 2 * b, y, b, height, 1, 1, TextStyle.HEADER);
			}
			if (window.hasSession()) {
				batch.drawText("Menu", x + width - b, y, b, height, 1, 1, TextStyle.BUTTON);
			}
			float tx = x + b + Dimens.padding;
			// The text area leaves room for the Back button and the four right-hand buttons.
			float tw = Math.max(0f, width - 5 * b - 2 * Dimens.padding);
			String sub = window.subtitle;
			if (sub == null && window.overview) {
				sub = "Overview";
			}
			String top = window.section;
			// The header is split into thirds. A section uses the top one. With a subtitle, the
			// title and subtitle take one third each, centred as a pair when no section is shown.
			float third = height / 3f;
			if (top != null) {
				batch.setColor(0.6f, 0.64f, 0.7f, alpha);
				batch.drawText(top, tx, y, tw, third, 0, 1, TextStyle.SMALL);
			}
			batch.setColor(0.95f, 0.95f, 0.95f, alpha);
			if (sub == null) {
				batch.drawText(window.title, tx, y + (top != null ? third : 0f), tw,
						top != null ? height - third : height, 0, 1, TextStyle.HEADER);
			} else {
				batch.drawText(window.title, tx, y + (top != null ? third : third / 2f), tw, third, 0, 1,
						TextStyle.HEADER);
				batch.setColor(0.75f, 0.78f, 0.82f, alpha);
				batch.drawText(sub, tx, y + (top != null ? 2 * third : 1.5f * third), tw, third, 0, 1,
						TextStyle.NORMAL);
			}
			if (window.status != null) {
				batch.setColor(1f, 0.78f, 0.24f, alpha);
				batch.drawText(window.status, tx, y, tw, height, 2, 1, TextStyle.NORMAL);
			}
		}

		@Override
		public boolean handleMousePress(float ofsX, float ofsY, int button) {
			pressed = buttonAt(ofsX);
			return pressed >= 0;
		}

		@Override
		public void handleMouseRelease(float ofsX, float ofsY, int button) {
			int was = pressed;
			pressed = -1;
			// An action runs only when the release is over the same button as the press; sliding
			// off the button cancels it.
			if (was < 0 || buttonAt(ofsX) != was) {
				return;
			}
			if (was == 0) {
				window.back();
			} else if (was >= 3) {
				window.pageKey(was == 3 ? java.awt.event.KeyEvent.VK_LEFT : java.awt.event.KeyEvent.VK_RIGHT);
			} else if (was == 1) {
				window.openMenu(window.pageMenu(), x + width - 2 * button(), y + height, false);
			} else {
				MenuItems menu = window.mainMenu();
				if (menu != null) {
					window.openMenu(menu, x + width - button(), y + height, true);
				}
			}
		}
	}
}
