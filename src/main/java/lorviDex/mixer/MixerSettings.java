/*
 * Holds one session-wide boolean observable, starting true, that views read and watch through
 * sendDisplayMode.
 */
package lorviDex.mixer;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

/**
 * How the session shows mix values: send faders in dB (true) or as positions (false).
 */
public final class MixerSettings {

	private final Observable<Boolean> sendDisplayMode = Observables.of(true);

	public Observable<Boolean> sendDisplayMode() {
		return sendDisplayMode;
	}
}
