/*
 * Draws a read-only picture of eight strips, reading on every draw each channel's send to the
 * chosen bus.
 */
package lorviDex.sends;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.session.MixerSession;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A preview of "sends on fader": the first channels as fader strips showing their send level to
 * the bus the state names (levels of the connected console; none without one).
 */
public class SendsPreview extends View {

	private static final int STRIPS = 8;
	private Observable<Integer> bus;
	private MixerSession mixer;

	public SendsPreview(AppContext context) {
		super(context);
	}

	public void bind(Observable<Integer> state, MixerSession mixer) {
		this.bus = state;
		this.mixer = mixer;
	}

	@Override
	public Size preferredSize() {
		// Overwrites the stored preferred size on each call, so a size set from outside does not
		// survive.
		preferredSize.width = STRIPS * Dimens.unit * 22f;
		preferredSize.height = Dimens.unit * 120f;
		return preferredSize;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setColor(theme.surface.dark);
		batch.fillRoundRect(x, y, width, height, Dimens.padding);
		// Without a bound state, bus 1 is shown.
		int b = bus == null ? 1 : bus.get();
		float label = Dimens.rowHeight;
		batch.setColor(theme.text);
		batch.drawText("Sends to bus " + b, x, y, width, label, 1, 1, TextStyle.SMALL);
		float sw = width / STRIPS;
		float top = y + label;
		// One label row at the top holds the title and one at the bottom the strip names; the
		// track gets the rest, never less than 0.
		float h = Math.max(0f, height - 2f * label);
		for (int i = 0; i < STRIPS; i++) {
			float level = 0f;
			String name = "Ch " + (i + 1);
			// Channels the console does not have, or every channel when there is no console, are
			// drawn as "Ch n" at level 0.
			if (mixer != null && mixer.console != null && i < mixer.console.channels.length) {
				lorviDex.context.AppContext c = mixer.console.channels[i];
				name = c.toString();
				// Buses count from 1, so bus b reads sends[b - 1]; a bus the channel does not have
				// leaves the level at 0.
				if (b >= 1 && b <= c.sends.length) {
					Float v = c.sends[b - 1].get();
					level = v == null ? 0f : v;
				}
			}
			float sx = x + i * sw + sw / 2f;
			batch.setColor(theme.lineColor);
			batch.fillRect(sx - Dimens.unit, top, 2f * Dimens.unit, h);
			batch.setColor(theme.accent.color);
			// Example: a track 200 high and a level of 0.25 put the cap centre 150 below the top
			// of the track.
			batch.fillRoundRect(sx - sw / 4f, top + (1f - level) * h - Dimens.unit * 3f, sw / 2f, Dimens.unit * 6f,
					Dimens.unit);
			batch.setColor(theme.text);
			batch.drawText(name, x + i * sw, top + h, sw, label, 1, 1, TextStyle.SMALL);
		}
	}
}
