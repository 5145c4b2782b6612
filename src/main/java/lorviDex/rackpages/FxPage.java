/*
 * Lists every FX rack in a table and shows the editor of one rack's effect beside it. onShow
 * builds a row and slot state per rack and then shows the chosen rack. showRack moves the effect
 * and title listeners to that rack and swaps in a new editor, while onHide disposes the rows and
 * editor and drops the listeners. A change of effect type in the rack arrives through dataChanged
 * and replaces the editor, starting at part 0.
 */
package lorviDex.rackpages;

import java.util.List;

import lorviDex.device.DeviceProfile;
import lorviDex.dialogs.ListDialog;
import lorviDex.editor.EditorPanel;
import lorviDex.editor.EditorPageFactory;
import lorviDex.effects.Effect;
import lorviDex.effects.EffectSlot;
import lorviDex.frame.ScreenHost;
import lorviDex.fx.EffectModel;
import lorviDex.navigation.PageHost;
import lorviDex.observable.ChangeListener;
import lorviDex.panels.ScrollPane;
import lorviDex.slot.FxSlot;
import lorviDex.slot.SlotView;
import lorviDex.transfer.ValueTransfer;
import lorviDex.ui.Dimens;
import lorviDex.ui.PageListener;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * Base of the FX editor pages (a rack slot's effect): they show their section and title on the
 * window through display; the window sets the page code (25, or 26 for the preset-name variant).
 * The content is the FX table of the session's device profile (a row per rack: type, inputs,
 * inserts) beside the editor its provider picks for the effect of the rack shown (rackIndex,
 * part A or B). A press on a row, or the left and right keys, show another rack; resize gives the
 * editor the whole content; openMenu lists the effect types for the rack. A new effect in the
 * rack (its type changed here or on the console) gets its editor at once; the title follows what
 * feeds the rack.
 */
public abstract class FxPage extends lorviDex.screen.Screen
		implements ValueTransfer.Listener, PageListener, ChangeListener<Effect> {

	public ScreenHost display;
	public int rackIndex;
	public int part;
	/** The rack shown; its current effect is effectSource.current(). */
	public EffectModel effectSource;
	/** The editor shown (null for an effect without one) and the rack's state it is bound with. */
	public EditorPanel editor;
	public FxSlot editorState;
	private final Content content = new Content();
	private SlotView[] rows = new SlotView[0];
	private FxSlot[] racks = new FxSlot[0];
	private boolean large;
	/** What feeds the rack shown; the title follows it. */
	private lorviDex.names.RackFxName feed;
	private final ChangeListener<Object> retitle = (value, sender) -> updateTitle();

	protected FxPage(PageHost host) {
		super(host, 0);
		// The page shows its content and status through the screen's own view.
		display = view;
	}

	/** The profile of the session, or null without a session. */
	private DeviceProfile profile() {
		return display.getSpec() instanceof DeviceProfile ? (DeviceProfile) display.getSpec() : null;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Without a processor, racks or profile, only a status is shown and rows stay empty.
		if (processor == null || processor.effects == null || profile() == null) {
			display.setStatus("No FX racks");
			return;
		}
		int n = processor.effects.slots.length;
		racks = new FxSlot[n];
		rows = new SlotView[n];
		EditorPageFactory table = profile().createTable(this);
		for (int i = 0; i < n; i++) {
			racks[i] = new FxSlot(processor, i);
			rows[i] = table.createNode(i);
			rows[i].bind(racks[i], processor, this);
			content.table.content.addChild(rows[i]);
		}
		// A rackIndex past the end is clamped: 7 with four racks shows rack 3.
		showRack(Math.min(rackIndex, n - 1), part);
		display.setContent(content);
	}

	@Override
	public void onHide() {
		for (SlotView row : rows) {
			row.dispose();
			content.table.content.removeChild(row);
		}
		rows = new SlotView[0];
		// Passing null disposes the current editor without making a new one.
		showEditor(null);
		// effectSource is set only by showRack, which also sets feed, so feed is non-null here.
		if (effectSource != null) {
			effectSource.removeListener(this);
			feed.removeListener(retitle);
		}
		super.onHide();
	}

	/** Shows part of a rack's effect in its editor. */
	public void showRack(int rack, int part) {
		// The old rack's listeners are removed first, so the page follows one rack at a time.
		if (effectSource != null) {
			effectSource.removeListener(this);
			feed.removeListener(retitle);
		}
		rackIndex = rack;
		this.part = part;
		effectSource = processor.effects.slots[rack];
		editorState = racks[rack];
		effectSource.addListener(this);
		feed = new lorviDex.names.RackFxName(processor, rack, part);
		feed.addListener(retitle);
		showEditor(effectSource.current());
	}

	private void showEditor(Effect effect) {
		if (editor != null) {
			editor.setActive(false);
			editor.dispose();
			content.removeChild(editor);
		}
		// An effect the provider has no editor for leaves editor null and the editor area empty.
		editor = effect == null ? null : profile().createProvider().createMapping(effect, this, editorState);
		if (editor != null) {
			// The part is clamped to the new effect's last part before binding.
			part = Math.min(part, effect.getPartCount() - 1);
			editor.bind(effect, editorState, part);
			editor.setActive(true);
			content.addChild(editor);
			updateTitle();
		}
		content.layout();
		display.repaint();
	}

	/** The rack's effect changed (another type). */
	@Override
	public void dataChanged(Object value, Object sender) {
		// Changes are ignored until a rack has been shown; a new type always starts at part 0.
		if (editorState != null) {
			part = 0;
			showEditor((Effect) value);
		}
	}

	@Override
	public void onPageSelected(int rack) {
		if (rack != rackIndex) {
			showRack(rack, 0);
		}
	}

	@Override
	public boolean onKey(int code) {
		if ((code == 21 || code == 22) && racks.length > 0) {
			// Code 22 steps to the next rack and 21 to the previous, wrapping around. With four
			// racks, 21 from rack 0 gives (0+3)%4 = 3.
			showRack((rackIndex + (code == 22 ? 1 : racks.length - 1)) % racks.length, 0);
			return true;
		}
		return super.onKey(code);
	}

	/** Gives the editor the whole content, or the FX table its share again. */
	public void resize() {
		// Each call toggles between editor-only and table-beside-editor.
		large = !large;
		content.layout();
	}

	/** Lists the effect types; the one picked becomes the rack's effect. */
	public void openMenu() {
		if (effectSource == null) {
			return;
		}
		EffectSlot[] types = effectSource.getEffectTypes(racks.length);
		String[] names = new String[types.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = types[i].name;
		}
		// The picked type is set on the rack's type value, with this page as sender.
		new ListDialog(this, "FX type, rack " + (rackIndex + 1), names, i -> effectSource.type.set(types[i].type, this)).show();
	}

	/**
	 * Does nothing in this class; it is called after each new editor and whenever what feeds the
	 * rack changes.
	 */
	public void updateTitle() {
	}

	public String effectName() {
		Effect fx = effectSource == null ? null : effectSource.current();
		return fx == null ? "" : fx.getName();
	}

	/** The table in a scroll pane at the left, the editor beside it (or alone when large). */
	private final class Content extends View {

		final ScrollPane<Rows> table = new ScrollPane<>(FxPage.this, new Rows());

		Content() {
			super(FxPage.this);
			addChild(table);
		}

		@Override
		public void layout() {
			boolean side = !large && rows.length > 0;
			// The table gets 45% of the width, capped at six column widths. For a width of 1000
			// and columns of 80, that is min(450, 480) = 450.
			float w = side ? Math.min(width * 0.45f, Dimens.columnWidth * 6f) : 0f;
			table.setVisible(side);
			table.setBounds(x, y, w, height);
			if (editor != null) {
				editor.setBounds(x + w, y, width - w, height);
			}
		}
	}

	/** The rows of the FX table, one above the other. */
	private final class Rows extends View {

		Rows() {
			super(FxPage.this);
		}

		/** The wheel scrolls the table, it sets none of its rows' controls. */
		@Override
		public boolean scrolled(int px, int py, float notches) {
			return false;
		}

		@Override
		public lorviDex.geom.Size preferredSize() {
			float h = 0f;
			for (Widget row : getChildren()) {
				// Every row adds its preferred height plus one gap, so the scroll pane knows the
				// full table height.
				h += row.createLayout().getPreferredSize().height + Dimens.gap;
			}
			return new lorviDex.geom.Size(width, h);
		}

		@Override
		public void layout() {
			float top = y;
			List<? extends Widget> all = getChildren();
			for (Widget row : all) {
				float h = row.createLayout().getPreferredSize().height;
				// Rows stack from the top at their preferred heights, a gap apart.
				row.setBounds(x, top, width, h);
				top += h + Dimens.gap;
			}
		}
	}
}
