/*
 * Shows one SendFader per frequency band plus a final one for the level, rebinding them all
 * whenever the observed signal tap changes. attach binds to the current tap, then sends each bound
 * parameter's request to the console so the faders fill with its values. Layout splits the width
 * evenly among the faders.
 */
package lorviDex.limiter;

import lorviDex.analysis.SignalTap;
import lorviDex.app.AppContext;
import lorviDex.effects.RoutingEffect;
import lorviDex.graphics.Atlas;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.send.SendFader;

/**
 * The faders of a graphic EQ channel: one per band and the level, bound to the channel the
 * signal names. attach asks the console for their current values.
 */
public class LimiterControl extends lorviDex.view.View implements ChangeListener<SignalTap> {

	/**
	 * One more than the band count: the fader at index FREQUENCIES.length is the level.
	 */
	private final SendFader[] faders = new SendFader[RoutingEffect.FREQUENCIES.length + 1];
	private final Observable<SignalTap> signal;

	public LimiterControl(AppContext context, Atlas atlas, Observable<SignalTap> signal) {
		super(context);
		this.signal = signal;
		for (int i = 0; i < faders.length; i++) {
			faders[i] = new SendFader(context);
			faders[i].setDisplayMode(false);
			addChild(faders[i]);
		}
		signal.addListener(this);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		SignalTap tap = (SignalTap) value;
		for (int i = 0; i < faders.length; i++) {
			// A null tap unbinds every fader; indices past the tap's bands all get the level, so a
			// tap with fewer bands than FREQUENCIES binds the level to several faders.
			faders[i].bind(tap == null ? null : i < tap.bands.length ? tap.bands[i] : tap.level);
		}
	}

	public void attach(ProcessorContext<?> console) {
		SignalTap tap = signal.get();
		dataChanged(tap, null);
		for (int i = 0; tap != null && i < faders.length; i++) {
			byte[] query = (i < tap.bands.length ? tap.bands[i] : tap.level).getRequest();
			if (query != null) {
				console.send(query);
			}
		}
	}

	@Override
	public lorviDex.geom.Size preferredSize() {
		return new lorviDex.geom.Size(faders.length * lorviDex.ui.Dimens.unit * 9f, lorviDex.ui.Dimens.faderHeight);
	}

	@Override
	public void layout() {
		float w = width / faders.length;
		for (int i = 0; i < faders.length; i++) {
			faders[i].setBounds(x + i * w, y, w, height);
		}
	}
}
