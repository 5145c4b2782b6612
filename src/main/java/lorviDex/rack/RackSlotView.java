/*
 * Shows one FX rack inside the insert screen: a title row with an Edit button, and below it an
 * editor the profile's provider builds for the rack's effect. Factory finds the rack that holds
 * the effect and builds the view, then bind fills the title and binds the editor to one part. Edit
 * opens page 25 on that rack.
 */
package lorviDex.rack;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.device.DeviceProfile;
import lorviDex.editor.EditorPanel;
import lorviDex.effects.Effect;
import lorviDex.fxinfo.EffectInfo;
import lorviDex.label.Label;
import lorviDex.slot.FxSlot;
import lorviDex.theme.Palette;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * An FX rack as the insert screen shows it: its title, Edit (the rack page, 25) and the editor of
 * its effect for the part the insert takes (0 left or A, 1 right or B).
 */
public class RackSlotView extends View {

	public final Label titleView;
	public final ChannelStrip editButton;
	private final EditorPanel editor;
	private final FxSlot state;
	private EffectInfo info;

	/** Makes the view of a rack's effect with the session profile's editor; null when none fits. */
	public static final class Factory {
		public RackSlotView create(Effect effect, AppContext gui, Palette palette) {
			lorviDex.fx.EffectBank<?> bank = gui.processor.effects;
			// The rack is found by identity against each slot's current effect. A null effect, or
			// one in no slot, gives null.
			for (int i = 0; effect != null && i < bank.slots.length; i++) {
				if (bank.slots[i].get() == effect) {
					FxSlot state = new FxSlot(gui.processor, i);
					EditorPanel e = ((DeviceProfile) gui.window.getSpec()).createProvider()
							.createMapping(effect, gui.window, state);
					// No view is made when the provider has no editor for the effect.
					return e == null ? null : new RackSlotView(gui, e, state);
				}
			}
			return null;
		}
	}

	protected RackSlotView(AppContext context, EditorPanel editor, FxSlot state) {
		super(context);
		this.editor = editor;
		this.state = state;
		titleView = new Label(context, "");
		editButton = new ChannelStrip(context, "Edit");
		// The button's id is ignored; any click opens the rack page.
		editButton.clickListener = id -> openRack();
		addChild(titleView);
		addChild(editButton);
		if (editor != null) {
			addChild(editor);
		}
	}

	public void bind(Effect effect, EffectInfo info, int part) {
		this.info = info;
		// Racks are numbered from 1 in the title, so rack index 0 shows as "FX 1".
		titleView.setText("FX " + (info.rack + 1) + ": " + info.getName());
		if (editor != null) {
			// The part is clamped to the effect's last part, so part 1 on a one-part effect binds
			// part 0.
			editor.bind(effect, state, Math.min(part, effect.getPartCount() - 1));
		}
	}

	private void openRack() {
		lorviDex.pagecore.Page page = context.window.get(25);
		// Nothing opens before bind has set info, or when page 25 is not an FxPage.
		if (info != null && page instanceof lorviDex.rackpages.FxPage) {
			((lorviDex.rackpages.FxPage) page).rackIndex = info.rack;
			context.window.show(page);
		}
	}

	public void setSelected(boolean selected) {
		titleView.setColor(selected ? theme.accent.color : theme.text);
	}

	@Override
	public void layout() {
		float r = Dimens.rowHeight;
		// The title takes the row width minus the button, and the button sits at the right end.
		titleView.setBounds(x, y, width - Dimens.buttonWidth, r);
		editButton.setBounds(x + width - Dimens.buttonWidth, y, Dimens.buttonWidth, r);
		if (editor != null) {
			editor.setBounds(x, y + r + Dimens.padding, width, height - r - Dimens.padding);
		}
	}
}
