/*
 * Shows the channel safes as four groups of toggle strips, each bound to one bit of one safes
 * register: eight input parameters in inputParams, sixteen mix sends in mixSends, eight bus
 * parameters in busParams and four console items in consoleParams. Strips and bindings are made
 * once in the constructor, while draw lays them out anew in three titled boxes side by side. Reset
 * writes 0 into all four registers, which clears every bit these strips show.
 */
package lorviDex.cues;

import lorviDex.binding.BitFlag;
import lorviDex.controls.ChannelStrip;
import lorviDex.display.Dimens;
import lorviDex.label.Label;
import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.layout.StackLayout;
import lorviDex.layout.TitledBox;
import lorviDex.layout.WeightedRow;
import lorviDex.mixer.MixerModel;
import lorviDex.mixer.SafesModel;
import lorviDex.navigation.ScreenHost;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.UiContext;

public final class ChannelSafesScene extends SceneScreen {

	public ChannelSafesScene(ScreenHost context) {
		super(context, 115);
	}

	@Override
	public void show() {
		ui.setSubtitle("Channel Safes");

		super.show();
	}

	@Override
	protected SceneContent createContent() {
		return new ChannelSafesContent(ui, BitFlag.processor);
	}

	static final class ChannelSafesContent extends SceneContent {

		private final Label inputChannels = new Label(ui, "Input Channels");
		private final Label mixBuses = new Label(ui, "Mix Buses");
		private final Label consoleStrips = new Label(ui, "Console");
		private final ChannelStrip[] channelStrips;
		private final ChannelStrip[] mixSends;
		private final ChannelStrip[] matrixStrips;
		private final ChannelStrip[] outPatchStrips;
		private final SafesModel safes;

		ChannelSafesContent(UiContext context, ProcessorContext<?> pc) {
			super(context);
			final MixerModel mixer = (MixerModel) pc.model;
			this.safes = mixer.safes;
			// The array lengths set how many bits of each register are used: 16 of mixSends, 8 of
			// busParams, 4 of consoleParams and 8 of inputParams. Each label array must have at
			// least as many entries as the strip array it names.
			this.mixSends = new ChannelStrip[16];
			this.matrixStrips = new ChannelStrip[8];
			this.outPatchStrips = new ChannelStrip[4];
			this.channelStrips = new ChannelStrip[8];

			addChild(inputChannels);
			addChild(mixBuses);
			addChild(consoleStrips);

			final String[] v = new String[] { "Preamp", "Config", "EQ", "Gate/Comp", "Insert", "Groups",
					"Fader/Pan", "Mute" };

			// The strip index is both the label index and the bit: strip 2, "EQ", uses mask 1 << 2
			// = 4 in inputParams.
			for (int i = 0; i < channelStrips.length; i++) {
				final ChannelStrip cs = new ChannelStrip(context, v[i]);
				cs.bind(new BitFlag(safes.inputParams, 1 << i));
				addChild(cs);

				channelStrips[i] = cs;
			}

			// The counter is bumped inside the label: on the first pass ++i makes i 1, giving "Mix
			// 1 Send", bit 1 << 0 and slot 0. The sixteenth pass leaves i at 16 and ends the loop.
			for (int i = 0; i < mixSends.length;) {
				final ChannelStrip cs = new ChannelStrip(context, "Mix " + (++i) + " Send");
				cs.bind(new BitFlag(safes.mixSends, 1 << (i - 1)));
				addChild(cs);

				mixSends[i - 1] = cs;
			}

			final String[] matrixLabels = new String[] { "Mtx Sends", "Config", "EQ", "Comp", "Insert", "Groups",
					"Fader/Pan", "Mute" };

			for (int i = 0; i < matrixStrips.length; i++) {
				final ChannelStrip cs = new ChannelStrip(context, matrixLabels[i]);
				cs.bind(new BitFlag(safes.busParams, 1 << i));
				addChild(cs);

				matrixStrips[i] = cs;
			}

			final String[] outPatchLabels = new String[] { "Config", "Solo", "Routing", "Out Patch" };

			for (int i = 0; i < outPatchStrips.length; i++) {
				final ChannelStrip cs = new ChannelStrip(context, outPatchLabels[i]);
				cs.bind(new BitFlag(safes.consoleParams, 1 << i));
				addChild(cs);

				outPatchStrips[i] = cs;
			}
		}

		@Override
		public void draw(float x, float y, float w, float h) {
			// Each draw builds new layout objects around the same strips, so nothing from a
			// previous call is kept.
			final float fontScale = Dimens.unit;
			final WeightedRow viewPager = new WeightedRow(1);
			final TitledBox channelContainer = new TitledBox(fontScale);
			channelContainer.setTitle(inputChannels);

			// The input box holds two columns: the eight parameter strips, then the sixteen send
			// strips.
			final Layout col2 = new GridLayout(2, fontScale);
			col2.alignment = 1;
			final Layout channel12 = new StackLayout(0, fontScale);
			channel12.alignment = 1;

			for (ChannelStrip cs : channelStrips) {
				channel12.add(cs);
			}

			channel12.build();
			col2.add(channel12);

			final Layout sends = new StackLayout(0, fontScale);
			sends.alignment = 1;

			for (ChannelStrip cs : mixSends) {
				sends.add(cs);
			}

			sends.build();
			col2.add(sends);
			col2.build();

			channelContainer.content = col2;
			channelContainer.build();
			// The input box gets weight 2 against 1 for each of the other two boxes.
			viewPager.add(channelContainer, 2.0f);

			final TitledBox mixContainer = new TitledBox(fontScale);
			mixContainer.setTitle(mixBuses);

			final Layout matrixMainGroup = new StackLayout(0, fontScale);
			matrixMainGroup.alignment = 1;

			for (ChannelStrip cs : matrixStrips) {
				matrixMainGroup.add(cs);
			}

			matrixMainGroup.build();
			mixContainer.content = matrixMainGroup;
			mixContainer.build();
			viewPager.add(mixContainer, 1.0f);

			final TitledBox consoleContainer = new TitledBox(fontScale);
			consoleContainer.setTitle(consoleStrips);

			final Layout consoleGroup = new StackLayout(0, fontScale);
			consoleGroup.alignment = 1;

			for (ChannelStrip cs : outPatchStrips) {
				consoleGroup.add(cs);
			}

			consoleGroup.build();
			consoleContainer.content = consoleGroup;
			consoleContainer.build();

			viewPager.add(consoleContainer, 1.0f);
			viewPager.setBounds(x, y, w, h);
		}

		@Override
		public void refresh() {
			// All four registers are set with this panel as the source. No other safes register is
			// touched, such as the channel blocks used by the compact screen.
			final Integer defaultValue = 0;
			safes.inputParams.set(defaultValue, this);
			safes.mixSends.set(defaultValue, this);
			safes.busParams.set(defaultValue, this);
			safes.consoleParams.set(defaultValue, this);
		}
	}
}
