/*
 * Holds three page buttons, a trim dial, any ChannelCell meters added as children, and one
 * MixerPanel.Strip per channel. bind stores the channel, which the buttons read when clicked, then
 * calls setChannel, which swaps in a new mixer strip, rebinds the trim and lays out again. layout
 * stacks the button row, the square trim and a band where meter cells sit left to right and the
 * mixer strip takes the rest. Compact replaces all of this with a single row.
 */
package lorviDex.strips;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.console.ConsoleModel;
import lorviDex.editor.ChannelEditor;
import lorviDex.frame.ScreenHost;
import lorviDex.label.Label;
import lorviDex.mixer.MixerState;
import lorviDex.mixerview.MixerPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;
import lorviDex.widget.ChannelCell;
import lorviDex.widget.RingDial;

/**
 * A channel's whole strip: buttons that open its gate, compressor and main pages, its trim, the
 * mixer strip of the channel, and the meters attached to the strip beside it. Compact is a one-row
 * strip.
 */
public class ChannelStrip extends View {

	/**
	 * Editor page codes, matched by index with the button texts Gate, Comp and Main.
	 */
	private static final int[] PAGES = { 10, 12, 14 };
	private final Button[] pages = new Button[3];
	private final RingDial trim;
	private MixerPanel.Strip strip;

	public ChannelStrip(AppContext context, ScreenHost library, MixerState mixer, ConsoleModel model,
			ProcessorContext<?> processor, ChannelEditor editor) {
		super(context);
		String[] texts = { "Gate", "Comp", "Main" };
		for (int i = 0; i < pages.length; i++) {
			int code = PAGES[i];
			pages[i] = new Button(context, texts[i], code);
			// Reads the channel field at click time, so the button opens the channel bound last,
			// or null before any bind.
			pages[i].clickListener = id -> editor.open(code, channel);
			addChild(pages[i]);
		}
		addChild(trim = new RingDial(context));
	}

	/** For Compact: no page buttons, trim or mixer strip. */
	protected ChannelStrip(AppContext context) {
		// Leaves the page buttons uncreated and trim null; Compact overrides layout, setChannel
		// and release, the methods that touch them.
		super(context);
		trim = null;
	}

	/** Lets go of the channel; the attached meters stay. */
	@Override
	public void release() {
		if (strip != null) {
			removeChild(strip);
			strip.dispose();
			strip = null;
		}
		trim.dispose();
	}

	public void setChannel(lorviDex.context.AppContext channel) {
		// Removes the previous channel's mixer strip first, so only one is ever a child.
		release();
		addChild(strip = new MixerPanel.Strip(context, channel));
		// A channel without an input stage gets no trim binding, and the dial is hidden.
		trim.bind(channel.inputStage == null ? null : channel.inputStage.trim);
		trim.setVisible(channel.inputStage != null);
		layout();
	}

	@Override
	public void layout() {
		float row = Dimens.buttonHeight;
		float w = width / pages.length;
		for (int i = 0; i < pages.length; i++) {
			pages[i].setBounds(x + i * w, y, w - Dimens.border, row);
		}
		// The trim is a square knob at most 40 units wide, centred horizontally below the buttons.
		float knob = Math.min(width, Dimens.unit * 40f);
		trim.setBounds(x + (width - knob) / 2f, y + row, knob, knob);
		float top = y + row + knob + Dimens.gap;
		float mx = x;
		// Meter cells get 6-unit columns from left to right; with unit 5 and border 2, two cells
		// end at x+64, where the mixer strip starts.
		for (Widget c : getChildren()) {
			if (c instanceof ChannelCell) {
				c.setBounds(mx, top, Dimens.unit * 6f, y + height - top);
				mx += Dimens.unit * 6f + Dimens.border;
			}
		}
		if (strip != null) {
			strip.setBounds(mx, top, x + width - mx, y + height - top);
		}
	}

	/** One row: the channel's name and, where it has an insert point, the insert's switch. */
	public static final class Compact extends ChannelStrip {

		private final Label name;
		private final lorviDex.controls.ChannelStrip insertOn;

		public Compact(AppContext context) {
			super(context);
			name = new Label(context, "");
			insertOn = new lorviDex.controls.ChannelStrip(context, "Insert");
			addChild(name);
			addChild(insertOn);
			setPreferredHeight(Dimens.rowHeight);
		}

		@Override
		public void setChannel(lorviDex.context.AppContext channel) {
			name.setText(channel.toString());
			insertOn.bind(channel.insert == null ? null : channel.insert.enabled);
			insertOn.setVisible(channel.insert != null);
		}

		@Override
		public void layout() {
			float b = Dimens.buttonWidth;
			name.setBounds(x, y, width - b - Dimens.padding, height);
			insertOn.setBounds(x + width - b, y, b, height);
		}

		@Override
		public void release() {
			detach();
		}
	}

	/** The channel shown (set by bind), or null. */
	public lorviDex.context.AppContext channel;

	/** Shows a channel of a console (its index there given too). */
	public void bind(lorviDex.context.AppContext channel, lorviDex.processor.ProcessorContext<?> processor, int index) {
		this.channel = channel;
		setChannel(channel);
	}
}
