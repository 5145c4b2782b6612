/*
 * Builds a panel for the compressor, gate or EQ by scanning a channel's leaf nodes under a path
 * prefix. Each matching value becomes a switch or a knob laid out in a near-square grid, and a
 * label stands in when nothing matches.
 */
package lorviDex.processors;

import lorviDex.binding.FloatBinding;
import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.gui.Gui;
import lorviDex.label.Label;
import lorviDex.observable.Observable;
import lorviDex.panel.ProcessorPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.tree.DataNode;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.widget.RingDial;

/**
 * The processing panels of a channel by part: each shows the channel's values under the part's
 * path, a switch for an on/off value and a knob for any other value with a scale.
 */
public final class ProcessorPanels {

	public static ProcessorPanel createCompressor(Gui gui) {
		return new Part(gui, "dyn/");
	}

	public static ProcessorPanel createGate(Gui gui) {
		return new Part(gui, "gate/");
	}

	public static ProcessorPanel createPeq(Gui gui) {
		return new Part(gui, "eq/");
	}

	static final class Part extends ProcessorPanel {

		private final String path;

		Part(Gui gui, String path) {
			super(gui);
			this.path = path;
		}

		@Override
		public void bind(AppContext channel, ProcessorContext<?> processor) {
			// Only direct children of the channel's root are scanned.
			for (DataNode n : channel.rootNode.children) {
				if (n.isLeaf() && n.name.startsWith(path)) {
					Observable<?> value = (Observable<?>) n.source;
					// The prefix is cut and any further slashes become spaces. With path "eq/",
					// the node "eq/1/gain" gets the label "1 gain".
					String name = n.name.substring(path.length()).replace('/', ' ');
					// The control is chosen by the current value: a Boolean gets a switch, a
					// scaled value gets a knob, and anything else is skipped.
					if (value.get() instanceof Boolean) {
						ChannelStrip on = new ChannelStrip(gui, name);
						on.bind(cast(value));
						addChild(on);
					} else if (value.getScale() != null) {
						RingDial knob = new RingDial(gui);
						knob.bind(new FloatBinding(value), value.getScale(), name);
						addChild(knob);
					}
				}
			}
			if (children.isEmpty()) {
				addChild(new Label(gui, "Not on " + channel, 1));
			}
			layout();
		}

		@SuppressWarnings("unchecked")
		private static Observable<Boolean> cast(Observable<?> value) {
			return (Observable<Boolean>) value;
		}

		@Override
		public void release() {
			super.release();
			// Children are cleared so the next bind starts from an empty panel.
			children.clear();
		}

		@Override
		public void layout() {
			int n = Math.max(1, children.size());
			// The column count follows the aspect ratio. For six controls in 300 by 200,
			// sqrt(6*300/200) gives 3 columns, 100 wide, in 2 rows of height min(100, 200/2) =
			// 100.
			int columns = Math.max(1, Math.min(n, (int) Math.ceil(Math.sqrt(n * width / Math.max(1f, height)))));
			float cw = width / columns;
			float ch = Math.min(cw, height / ((n + columns - 1) / columns));
			for (int i = 0; i < children.size(); i++) {
				Widget w = children.get(i);
				// Knobs fill their cell; other controls are capped at the button height.
				w.setBounds(x + (i % columns) * cw, y + (i / columns) * ch, cw - Dimens.gap,
						w instanceof RingDial ? ch - Dimens.gap : Math.min(ch - Dimens.gap, Dimens.buttonHeight));
			}
		}
	}
}
