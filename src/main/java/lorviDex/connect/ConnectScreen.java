/*
 * Shows the connect page. On showing, it ends any running session, sets the title and content, and
 * starts a background scan of the configured host and port range. The scan runs on the AppPaths
 * executor and hands its result back to the AWT event thread, which replaces the list, clears the
 * searching flag, sets the status message and repaints. The inner ConsoleList draws a header, one
 * row per console and a last "Search again" row. A press and a release on the same row either
 * connects to that console or scans again.
 */
package lorviDex.connect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import lorviDex.app.AppContext;
import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.font.TextStyle;
import lorviDex.mixerapp.BaseAppFactory;
import lorviDex.navigation.Navigator;
import lorviDex.platform.paths.AppPaths;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.scan.ConsoleScanner;
import lorviDex.screen.Screen;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;

/**
 * Screen 1: lists the consoles that answer at the address in the settings, with their type and
 * name, and connects to the one picked. Showing it ends a running session.
 */
public class ConnectScreen extends Screen {

	/**
	 * Static and shared by every screen, and filled by register; connect reports a console whose
	 * type has no entry here as unsupported.
	 */
	private static final Map<ConsoleType, Supplier<BaseAppFactory>> FACTORIES = new EnumMap<>(ConsoleType.class);

	private final ConsoleList list;
	private List<Console> consoles = new ArrayList<>();
	/**
	 * True while a scan runs; it blocks a second scan and switches the header text.
	 */
	private boolean searching;
	private String message;

	public ConnectScreen(Navigator navigator) {
		super(navigator, 1);
		list = new ConsoleList();
	}

	/** Makes a console type connectable: its app factory builds the session. */
	public static void register(ConsoleType type, Supplier<BaseAppFactory> factory) {
		FACTORIES.put(type, factory);
	}

	@Override
	public void onShow() {
		if (host.hasSession()) {
			host.endSession();
		}
		host.setTitle("Connect");
		host.setSubtitle(settings.consoleHost);
		host.setContent(list);
		search();
	}

	/** Without a console the page menu offers the app's own items (backup, import, account). */
	@Override
	public void createMenu(lorviDex.menu.Menu menu) {
		lorviDex.menus.CommonMenuItems.addAppItems(menu);
	}

	@Override
	public boolean onMenuItem(int id) {
		return lorviDex.menus.CommonMenuItems.handleItem(id, host.window());
	}

	/** Looks for consoles again (in the background; the list fills when the answers are in). */
	public void search() {
		// A call made while a scan is still running is ignored, and that scan's result still
		// arrives.
		if (searching) {
			return;
		}
		searching = true;
		message = null;
		// Host and port are read before the task starts, so a later change to the settings does
		// not affect this scan.
		String address = settings.consoleHost;
		int first = settings.consolePort;
		AppPaths.executor().execute(() -> {
			List<Console> found;
			String error = null;
			try {
				// An IOException becomes an empty list plus an error text instead of ending the
				// task.
				found = ConsoleScanner.scan(address, first, ConsoleScanner.PORT_COUNT, ConsoleScanner.TIMEOUT);
			} catch (IOException e) {
				found = new ArrayList<>();
				error = e.getMessage();
			}
			List<Console> result = found;
			String failure = error;
			// The results are applied on the AWT event thread, not on the scan thread.
			java.awt.EventQueue.invokeLater(() -> {
				consoles = result;
				searching = false;
				// A failure wins over an empty result; a successful scan that finds nothing shows
				// "No console found at <host>", and anything else clears the message.
				message = failure != null ? "Search failed: " + failure
						: result.isEmpty() ? "No console found at " + address : null;
				host.repaint();
			});
		});
	}

	/** Connects to a console and opens its home screen. */
	public void connect(Console console) {
		Supplier<BaseAppFactory> type = FACTORIES.get(console.model);
		if (type == null) {
			message = "Console type " + console.getType() + " is not supported";
			return;
		}
		// Each attempt gets a fresh factory and context; if connect throws, that context is left
		// unused and only the message changes.
		BaseAppFactory factory = type.get();
		ProcessorContext<?> pc = factory.createContext();
		try {
			pc.connect(console.host, console.port);
		} catch (IOException e) {
			message = "Could not connect: " + e.getMessage();
			return;
		}
		host.startSession(factory, pc, console);
	}

	/** The list of consoles found, then a row to search again. */
	final class ConsoleList extends Widget {

		/**
		 * The row under the last press, or -1; it is highlighted while held and compared on
		 * release.
		 */
		private int pressed = -1;

		ConsoleList() {
			super((AppContext) ConnectScreen.this.host);
		}

		/**
		 * Rows are 1.6 times the standard row height, and both draw and rowAt must use this same
		 * value.
		 */
		private float rowHeight() {
			return Dimens.rowHeight * 1.6f;
		}

		private int rowCount() {
			return consoles.size() + 1;
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			float rh = rowHeight();
			float pad = Dimens.padding * 4;
			// The list is centred, at most 420 units wide, inside a margin of four paddings; e.g.
			// width 1000, unit 1 and padding 5 give w = 420 and left = x + 290.
			float w = Math.min(width - 2 * pad, Dimens.unit * 420f);
			float left = x + (width - w) / 2f;
			float top = y + pad;
			batch.setColor(0.7f, 0.73f, 0.78f, alpha);
			String head = searching ? "Searching for consoles at " + settings.consoleHost + " ..."
					: message != null ? message : "Consoles at " + settings.consoleHost;
			batch.drawText(head, left, top, w, rh, 0, 1, TextStyle.NORMAL);
			for (int i = 0; i < rowCount(); i++) {
				float ry = top + (i + 1) * rh;
				batch.setColor(i == pressed ? 0.2f : 0.16f, i == pressed ? 0.3f : 0.175f,
						i == pressed ? 0.45f : 0.2f, alpha);
				batch.fillRoundRect(left, ry + 2f, w, rh - 4f, Dimens.unit * 4f);
				batch.setColor(0.95f, 0.95f, 0.95f, alpha);
				if (i < consoles.size()) {
					Console c = consoles.get(i);
					batch.drawText(c.getName(), left + pad, ry, w / 2f, rh, 0, 1, TextStyle.BUTTON);
					batch.setColor(0.7f, 0.73f, 0.78f, alpha);
					batch.drawText("Type " + c.getType() + "   " + c.host + ":" + c.port, left + w / 2f, ry,
							w / 2f - pad, rh, 2, 1, TextStyle.NORMAL);
				} else {
					batch.drawText("Search again", left, ry, w, rh, 1, 1, TextStyle.BUTTON);
				}
			}
		}

		/**
		 * Maps a y offset to a row index below the header row; e.g. padding 5 and row height 40
		 * give top 60, so py 130 is row 1 and py 50 is -1.
		 */
		private int rowAt(float py) {
			float top = Dimens.padding * 4 + rowHeight();
			int i = (int) Math.floor((py - top) / rowHeight());
			return py >= top && i < rowCount() ? i : -1;
		}

		@Override
		public boolean handleMousePress(float ofsX, float ofsY, int button) {
			pressed = rowAt(ofsY);
			return pressed >= 0;
		}

		@Override
		public void handleMouseRelease(float ofsX, float ofsY, int button) {
			int i = rowAt(ofsY);
			int was = pressed;
			pressed = -1;
			// A click counts only when press and release land on the same row, so dragging off a
			// row cancels it.
			if (i < 0 || i != was) {
				return;
			}
			if (i < consoles.size()) {
				connect(consoles.get(i));
			} else {
				search();
			}
		}
	}
}
