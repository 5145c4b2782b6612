/*
 * Shows one Strip per position of the channel list's current layer. It rebuilds all of them
 * whenever the list value, the sends-on-fader target or the selection changes. populate subscribes
 * to those three sources and builds the first strips; detach unsubscribes from the same three, so
 * the two calls must be paired. The strips share the panel's width evenly.
 */
package lorviDex.mixerview;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.channels.ChannelItem;
import lorviDex.channels.ChannelList;
import lorviDex.controls.ChannelStrip;
import lorviDex.observable.ChangeListener;
import lorviDex.send.SendFader;
import lorviDex.ui.Dimens;
import lorviDex.view.View;
import lorviDex.widget.ChannelCell;
import lorviDex.widget.RingDial;

/**
 * Mixer strips for the channels of the channel list's current layer (its positions from min to
 * max value), following the layer, the selection and sends on fader.
 */
public class MixerPanel extends View implements ChangeListener<Object> {

	private final ChannelList model;

	public MixerPanel(AppContext context, ChannelList model) {
		super(context);
		this.model = model;
	}

	public void populate() {
		model.getValueSource().addListener(this);
		app.mixer.sendsHandler.getTarget().addListener(this);
		app.mixer.selection.addListener(this);
		// Builds the strips at once instead of waiting for the first change.
		dataChanged(null, null);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// Walks a copy of the children so they can be removed inside the loop; each old strip is
		// also disposed.
		for (Object s : getChildren().toArray()) {
			removeChild((Strip) s);
			((Strip) s).dispose();
		}
		ChannelItem layer = model.getCurrentItem();
		// Every position from min to max inclusive gets a strip. A position past the layer's item
		// count gets an empty strip, and with no layer there are no strips. Example: min 0 and max
		// 7 on a 6-item layer give 6 channel strips and 2 empty ones.
		for (int i = model.getMinValue(); layer != null && i <= model.getMaxValue(); i++) {
			addChild(new Strip(context, i < layer.getItemCount() ? layer.getItem(i) : null));
		}
		layout();
	}

	@Override
	public void detach() {
		model.getValueSource().removeListener(this);
		app.mixer.sendsHandler.getTarget().removeListener(this);
		app.mixer.selection.removeListener(this);
		super.detach();
	}

	@Override
	public void layout() {
		int n = getChildren().size();
		// max(1, n) keeps the division defined when there are no strips. Example: width 800 with 8
		// strips gives w = 100, and each strip is drawn Dimens.border narrower to leave a gap.
		float w = width / Math.max(1, n);
		for (int i = 0; i < n; i++) {
			getChildren().get(i).setBounds(x + i * w, y, w - Dimens.border, height);
		}
	}

	/**
	 * One channel's strip (empty without one): its name, lit while selected (a tap selects it),
	 * pan, level meter, the fader (its level, or in sends on fader its send to the target bus)
	 * and on switch.
	 */
	public static class Strip extends View {

		private final Button name;
		private final RingDial pan = new RingDial(context);
		private final ChannelCell meter = new ChannelCell(context, app.processor);
		private final SendFader fader = new SendFader(context);
		private final ChannelStrip on = new ChannelStrip(context, "On");

		public Strip(AppContext context, lorviDex.context.AppContext channel) {
			super(context);
			name = new Button(context, channel == null ? "" : channel.toString(), 0);
			// An empty strip adds no children, not even its name button, so it draws nothing.
			if (channel == null) {
				return;
			}
			// The highlight is fixed when the strip is built. It still follows the selection
			// because the panel rebuilds every strip when the selection changes.
			name.setHighlighted(app.mixer.selection.getIndex() == channel.index);
			name.clickListener = id -> app.mixer.selection.select(channel.index);
			// Binds the level the sends handler gives for this channel. The panel rebuilds on a
			// target change, so the binding tracks the current target.
			fader.bind(app.mixer.sendsHandler.levelOf(channel));
			on.bind(channel.mix.enabled);
			meter.bind(channel.meter.getLevel());
			pan.bind(channel.mix.pan);
			addChild(name);
			addChild(meter);
			addChild(fader);
			addChild(on);
			addChild(pan);
		}

		@Override
		public void layout() {
			float row = Dimens.buttonHeight;
			// The pan knob is at most 40 units and never wider than the strip. The meter column is
			// 6 units or a fifth of the width, whichever is smaller.
			float knob = Math.min(width, Dimens.unit * 40f);
			float m = Math.min(Dimens.unit * 6f, width / 5f);
			name.setBounds(x, y, width, row);
			pan.setBounds(x + (width - knob) / 2f, y + row, knob, knob);
			float top = y + row + knob + Dimens.gap;
			// The meter and fader fill the space between the knob and the bottom row. The height
			// is clamped at 0 so a short strip never gets a negative height.
			float h = Math.max(0f, y + height - top - row - Dimens.gap);
			meter.setBounds(x, top, m, h);
			fader.setBounds(x + m + Dimens.border, top, width - m - Dimens.border, h);
			on.setBounds(x, y + height - row, width, row);
		}
	}
}
