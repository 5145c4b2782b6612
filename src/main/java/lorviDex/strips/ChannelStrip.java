package lorviDex.strips;

import lorviDex.app.AppContext;
import lorviDex.label.Label;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A channel's strip: the view that shows a chosen channel.
 */
public abstract class ChannelStrip extends View {

	protected ChannelStrip(AppContext context) {
		super(context);
	}

	public abstract void setChannel(lorviDex.context.AppContext channel);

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
	}

	/** The channel shown (set by bind), or null. */
	public lorviDex.context.AppContext channel;

	/** Shows a channel of a console (its index there given too). */
	public void bind(lorviDex.context.AppContext channel, lorviDex.processor.ProcessorContext<?> processor, int index) {
		this.channel = channel;
		setChannel(channel);
	}
}
