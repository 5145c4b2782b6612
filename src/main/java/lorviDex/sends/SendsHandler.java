/*
 * Wraps the selected-channel observable as source and owns a target bus number that starts at 0;
 * levelOf uses the target to pick what a channel's fader controls.
 */
package lorviDex.sends;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.session.MixerSession;

/**
 * "Sends on fader": the target is the bus whose sends the faders show (0 none: they show the
 * channels' own levels, n the n-th bus); the source is the selected channel, whose sends the
 * sidebar shows.
 */
public class SendsHandler {

	private final Observable<Integer> source;
	private final Observable<Integer> target = Observables.of(0);

	public SendsHandler(MixerSession session) {
		// Reads session.selection during construction, so the session must already have created
		// it.
		source = session.selection.getSelectedChannel();
	}

	public Observable<Integer> getSource() {
		return source;
	}

	public Observable<Integer> getTarget() {
		return target;
	}

	/** What a channel's fader sets: its send to the target bus, or its own level. */
	public Observable<Float> levelOf(AppContext channel) {
		Integer t = target.get();
		// Example: target 3 gives sends[2]; 0, null or a target above the channel's send count
		// falls back to mix.level.
		return t != null && t > 0 && t <= channel.sends.length ? channel.sends[t - 1] : channel.mix.level;
	}
}
