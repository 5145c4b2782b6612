/*
 * Edits one effect in a rack and adds copy and paste between effects through an FX clipboard
 * service fetched on each show. Key codes drive resize, the menu, part switching, copying one or
 * both parts, and pasting. A paste first asks for confirmation, then queues pairs of source and
 * target parameter values into a value transfer started with this page. The page's parts 0 and 1
 * are the A and B halves, while the clipboard stores 1 for A, 2 for B and 0 for the whole effect.
 */
package lorviDex.rack;

import lorviDex.clipboard.FxClipboard;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.effects.Effect;
import lorviDex.fxmodels.CopyableEffect;
import lorviDex.menu.MenuBuilder;
import lorviDex.menu.MenuItems;
import lorviDex.names.RackFxName;
import lorviDex.navigation.PageHost;
import lorviDex.notify.Toast;
import lorviDex.observable.Observable;
import lorviDex.rackpages.FxPage;
import lorviDex.transfer.ValueTransfer;

public class RackFxPage extends FxPage {
	private FxClipboard fxClipboard;

	public RackFxPage(PageHost host) {
		super(host);
	}

	@Override
	public final void onShow() {
		// Looked up on every show before the base screen's own show runs; the copy and paste keys
		// read it.
		fxClipboard = app.processor.services.get(FxClipboard.class);
		super.onShow();
	}

	@Override
	public final void updateTitle() {
		Observable<String> title = this.titleSource();
		this.display.setTitle(this.effectName() + " - " + title.get());
		// The section label is 1-based, e.g. rackIndex 0 shows "Rack 1".
		display.setSection("Rack " + (rackIndex + 1));
	}

	protected Observable<String> titleSource() {
		return new RackFxName(app.processor, rackIndex, part);
	}

	@Override
	public final boolean handleKey(int code) {
		Effect fx = effectSource.current();
		switch (code) {
		case 39:
			resize();
			return true;
		case 17:
			openMenu();
			return true;
		case 47:
			// Maps the page's part to the clipboard's numbering: part 0 stores 1 (A) and part 1
			// stores 2 (B).
			fxClipboard.copy(rackIndex, fx, this.part == 0 ? 1 : 2);
			return true;
		case 18:
			// Toggles between 0 and 1; any other value becomes 0.
			if (part == 0)
				part = 1;
			else part = 0;
			// Rebinds the editor so its controls follow the toggled half before the title shows
			// the new letter.
			if (editor != null) {
				editor.dispose();
				Effect current = effectSource.current();
				editor.bind(current, editorState, part);
			}
			updateTitle();
			return true;
		case 48:
			// Clipboard part 0 means both parts.
			fxClipboard.copy(rackIndex, fx, 0);
			return true;
		case 1:
			// Paste needs both the clipboard effect and the current one to be copyable; a null
			// clipboard effect also counts as nothing to paste.
			boolean empty = !(fxClipboard.effect instanceof CopyableEffect
					&& fx instanceof CopyableEffect);
			if (empty)
				Toast.show("Nothing to paste", 0);
			else {
				String source;
				if (fxClipboard.effect == null) {
					source = "";
				} else {
					String prefix = fxClipboard.effect.getName() + " (Rack " + (fxClipboard.rack + 1);
					source = fxClipboard.part == 1 ? prefix + "A)"
							: fxClipboard.part == 2 ? prefix + "B)" : prefix + ")";
				}
				String target;
				// The target label gets a rack and part suffix only when a single part was copied.
				if (fxClipboard.part == 0) {
					target = fx.getName();
				} else {
					String prefix = fx.getName() + " (Rack " + (rackIndex + 1);
					target = part == 0 ? prefix + "A)" : part == 1 ? prefix + "B)" : prefix + "U)";
				}
				ConfirmDialog dialog = new ConfirmDialog(display,
						"Paste values of " + source + " to " + target + "?");
				dialog.setTitle("Paste FX");
				dialog.setNoButton("No", null);
				// Values are pasted only from the yes button; no closes without action.
				dialog.setYesButton("Yes", (which) -> {
					pasteValues(fx, which);
				});
				dialog.show();
			}
			return true;
		default:
			return super.handleKey(code);
		}
	}

	private void pasteValues(Effect fx, int which) {
		FxClipboard clipboard = fxClipboard;
		// The part is read when yes is pressed, so toggling parts while the dialog is open changes
		// the target half.
		int p = this.part;
		if (clipboard.effect != null) {
			Observable<Float>[] copy = clipboard.effect.getParameters();
			Observable<Float>[] values = fx.getParameters();
			int cc = copy.length;
			int vc = values.length;
			ValueTransfer transfer =
					new ValueTransfer<>();
			int c = 0;
			int target = 0;
			// a copied single part covers one half of the parameters
			if (clipboard.part == 1)
				cc /= 2;
			else if (clipboard.part == 2)
				c = cc / 2;
			// Only a single copied part can land on the B half; a whole-effect copy always starts
			// at target 0.
			if (clipboard.part != 0 && p == 1)
				target = vc / 2;
			// E.g. with 8 copied and 8 current values, a B copy (part 2) pasted on part 1 pairs
			// copy[4..7] with values[4..7], and an A copy on part 0 pairs copy[0..3] with
			// values[0..3].
			while (c < cc) {
				transfer.sources.add(copy[c]);
				transfer.targets.add(values[target]);
				c++;
				target++;
			}
			// Passes this page, whose onTimeout reports a copy timeout with a toast.
			transfer.start(this);
		}
	}

	@Override
	public final void buildMenu(MenuBuilder basis) {
		Effect fx = effectSource.current();
		// Adds no items at all when there is no current effect.
		if (fx == null)
			return;
		if (fx.isEditable())
			MenuItems.addEditItems(basis);
		if (fx instanceof CopyableEffect) {
			basis.addItem(39, "Resize",
					39, 0);
			MenuBuilder copy = basis.addSubmenu("Utility",
					9);
			// Two-part effects get the part toggle and per-part copy, and key 48 then copies both
			// halves.
			if (fx.getPartCount() > 1) {
				MenuItems.addPartToggle(basis);
				MenuItems.addCopyPart(copy);
				copy.addItem(48, "Copy A+B", -1,
						2);
				MenuItems.addPaste(copy);
			} else {
				copy.addItem(48, "Copy", -1,
						2);
				MenuItems.addPaste(copy);
			}
		} else if (fx.getPartCount() > 1) MenuItems.addPartToggle(basis);
	}

	@Override
	public final void onStatus(String msg) {}

	@Override
	public final void onTimeout() {
		Toast.show("Timeout while copying FX", 0);
	}

	@Override
	public final void onDone() {}

	@Override
	public final String effectName() {
		Effect fx = effectSource.current();
		// Shows "B" only for part 1; part 0 and any other value show "A".
		if (fx.getPartCount() > 1)
			return fx.getName() + (this.part == 1 ? " B" : " A");
		else return fx.getName();
	}
}
