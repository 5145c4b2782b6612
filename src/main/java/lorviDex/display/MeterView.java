/*
 * Draws a channel's graphic EQ curve over analyser bars. attach stores the subscription source,
 * publishes the tap on signal, and reapplies the last active state. Activation subscribes to
 * "rta", and deactivation drops that subscription. Each draw maps band levels to bars from -60 to
 * 0 dB, then joins band gains into a line around the middle. It is never touchable.
 */
package lorviDex.display;

import lorviDex.analysis.SignalTap;
import lorviDex.app.AppContext;
import lorviDex.connection.Subscriptions;
import lorviDex.effects.RoutingEffect;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;

/**
 * The response of a graphic EQ channel over 20 Hz - 20 kHz (band gains, +-15 dB) drawn over the
 * console's analyser: the meter bank {@code rta}, one linear level per band, while active.
 * attach shows a channel (signal tells the faders which one).
 */
public class MeterView extends lorviDex.view.View {

	public final Observable<SignalTap> signal = Observables.create(null);
	private Observable<float[]> rta;
	private Subscriptions feed;
	/**
	 * Remembers the last active state so attach can resubscribe as it was.
	 */
	private boolean shown = true;

	public MeterView(AppContext context) {
		super(context);
	}

	public void attach(SignalTap tap, ProcessorContext<?> console, Subscriptions feed) {
		this.feed = feed;
		signal.set(tap, this);
		setActive(shown);
	}

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		shown = active;
		// Subscribes again on each activation; rta is null while inactive or before attach gives a
		// feed.
		rta = active && feed != null ? feed.subscribe("rta") : null;
	}

	@Override
	public boolean isTouchable() {
		return false;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setPackedColor(theme.meter.track);
		batch.fillRect(x, y, width, height);
		SignalTap tap = signal.get();
		int n = RoutingEffect.FREQUENCIES.length;
		float step = width / n;
		float[] levels = rta == null ? null : rta.get();
		batch.setPackedColor(theme.meter.bar);
		// Bounded by both the band count and the level array, so a shorter analyser frame draws
		// fewer bars.
		for (int i = 0; levels != null && i < n && i < levels.length; i++) {
			// Maps -60 dB to an empty bar and 0 dB to a full one: -30 dB fills half.
			float f = (lorviDex.meters.LevelMeter.toDb(levels[i]) + 60f) / 60f;
			float h = Math.max(0f, Math.min(1f, f)) * height;
			// Each bar is 60% of its band's width, centred in it.
			batch.fillRect(x + i * step + step * 0.2f, y + height - h, step * 0.6f, h);
		}
		batch.setPackedColor(theme.lineColor);
		batch.drawLine(x, y + height / 2f, x + width, y + height / 2f, Dimens.lineWidth);
		if (tap == null) {
			return;
		}
		batch.setPackedColor(theme.accent.light);
		float px = 0f;
		float py = 0f;
		for (int i = 0; i < n; i++) {
			Float g = tap.bands[i].get();
			float cx = x + (i + 0.5f) * step;
			// Dividing by 30 spreads +-15 dB over the full height: +15 reaches the top, -7.5 sits
			// three quarters down. A null gain sits on the centre line.
			float cy = y + height / 2f - (g == null ? 0f : g) / 30f * height;
			if (i > 0) {
				batch.drawLine(px, py, cx, cy, Dimens.lineWidth * 2f);
			}
			px = cx;
			py = cy;
		}
	}
}
