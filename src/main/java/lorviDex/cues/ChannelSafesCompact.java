/*
 * Shows one toggle per processor channel in a SafesGrid and binds each toggle to one bit of a
 * channel safes register on the mixer model, so toggling a channel flips that bit. The screen uses
 * id 114, and Reset calls the grid's reset.
 */
package lorviDex.cues;

import lorviDex.binding.BitFlag;
import lorviDex.grid.SafesGrid;
import lorviDex.mixer.MixerModel;
import lorviDex.mixer.SafesModel;
import lorviDex.navigation.ScreenHost;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.UiContext;

public final class ChannelSafesCompact extends SceneScreen {

	public ChannelSafesCompact(ScreenHost context) {
		super(context, 114);
	}

	@Override
	public void show() {
		ui.setSubtitle("Channel Safes");

		super.show();
	}

	@Override
	protected SceneContent createContent() {
		return new ChannelSafesCompactContent(ui, BitFlag.processor);
	}

	static final class ChannelSafesCompactContent extends SceneContent {

		private final SafesGrid content;

		public ChannelSafesCompactContent(UiContext context, ProcessorContext<?> pc) {
			super(context);
			this.content = new SafesGrid(context, pc);
			addChild(this.content);

			final MixerModel mixer = (MixerModel) pc.model;
			final SafesModel safes = mixer.safes;
			// The binding array has one slot per processor channel, indexed by channel number.
			final int cc = pc.channels.length;
			final Observable[] bindings = new Observable[cc];

			// Each safes register holds the flags of 16 channels.
			for (int i = 0; i < cc; i++) {
				final Observable<Integer> f1;
				final int cl;

				// Channel 37, for example, falls in the third branch: cl = 5, register
				// channelBlock3, mask 1 << 5 = 32. Every channel from 64 on uses channelBlock5.
				if (i < 16) {
					cl = i;
					f1 = safes.channelBlock1;
				} else if (i < 32) {
					cl = i - 16;
					f1 = safes.channelBlock2;
				} else if (i < 48) {
					cl = i - 32;
					f1 = safes.channelBlock3;
				} else if (i < 64) {
					cl = i - 48;
					f1 = safes.channelBlock4;
				} else {
					cl = i - 64;
					f1 = safes.channelBlock5;
				}

				bindings[i] = new BitFlag(f1, 1 << cl);
			}

			this.content.setBindings(bindings);
		}

		@Override
		public void draw(float x, float y, float w, float h) {
			// Drawing only places the grid, because its toggles and bindings are built once in the
			// constructor.
			content.setBounds(x, y, w, h);
		}

		@Override
		public void refresh() {
			content.reset();
		}
	}
}
