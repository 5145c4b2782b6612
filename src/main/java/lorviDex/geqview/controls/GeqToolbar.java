/*
 * Lays out its four children in one row. The slot buttons at the ends take a fixed width, or none
 * when the previous button is hidden, and the band summary and configuration label share the rest
 * equally. The summary re-reads its bands on every draw, while the configuration label changes
 * only when setConfig is called.
 */
package lorviDex.geqview.controls;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.label.Label;
import lorviDex.model.ChannelSet;
import lorviDex.param.Parameter;
import lorviDex.processor.ChannelLayout;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The row below a GEQ: previous/next slot buttons, the band summary and the channels that have a
 * GEQ.
 */
public final class GeqToolbar extends View {

	public final Button prevButton;
	public final Button nextButton;
	public final BandView bandView;
	public final ConfigView configView;

	public GeqToolbar(AppContext context) {
		super(context);
		prevButton = new Button(context, "<", 21);
		nextButton = new Button(context, ">", 22);
		bandView = new BandView(context);
		configView = new ConfigView(context);
		addChild(prevButton);
		addChild(bandView);
		addChild(configView);
		addChild(nextButton);
		setPreferredHeight(Dimens.rowHeight);
	}

	@Override
	public void layout() {
		// When the previous button is hidden, both buttons get zero width and the two labels split
		// the whole row; the next button follows the previous button's visibility here.
		float b = prevButton.visible ? Dimens.buttonWidth : 0f;
		float w = (width - 2 * b) / 2f;
		prevButton.setBounds(x, y, b, height);
		bandView.setBounds(x + b, y, w, height);
		configView.setBounds(x + b + w, y, w, height);
		nextButton.setBounds(x + width - b, y, b, height);
	}

	/** How many bands are raised and cut, and the largest change (as drawn). */
	@SuppressWarnings("unchecked")
	public static final class BandView extends Label {
		private Parameter<Float>[] bands;

		BandView(AppContext context) {
			super(context, "");
		}

		public void setBands(Parameter<Float>[] bands) {
			this.bands = bands;
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			int up = 0;
			int down = 0;
			float most = 0f;
			// With no bands set, the loop runs over an empty array and the text is empty.
			for (Parameter<Float> b : bands == null ? new Parameter[0] : bands) {
				up += b.get() > 0f ? 1 : 0;
				down += b.get() < 0f ? 1 : 0;
				// The largest magnitude includes cuts: gains 3, -5 and 0 give "3 bands: 1 up, 1
				// down, max 5.0 dB".
				most = Math.max(most, Math.abs(b.get()));
			}
			setText(bands == null ? "" : bands.length + " bands: " + up + " up, " + down + " down, max " + most + " dB");
			super.draw(batch, alpha);
		}
	}

	/** Which channel sets of the console have a GEQ. */
	public static final class ConfigView extends Label {
		ConfigView(AppContext context) {
			super(context, "");
		}

		public void setConfig(ChannelLayout layout) {
			StringBuilder s = new StringBuilder("GEQ:");
			for (ChannelSet set : new ChannelSet[] { layout.auxBuses, layout.matrixBuses, layout.mainBuses }) {
				// Sets with no channels add nothing, so a layout with none gives just "GEQ:"; the
				// others appear in the order aux, matrix, main.
				s.append(set.count > 0 ? " " + set.name : "");
			}
			setText(s.toString());
		}
	}
}
