/*
 * Keeps the link option as one observable, starting true, handed out by getLinkOption so every
 * caller shares and watches the same instance.
 */
package lorviDex.settings;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

/**
 * How the mix pages show the channels: the link option says a bus's send to the main LR follows
 * the bus fader (as the console models keep it: the LR level is the fader), shown by a link mark.
 */
public class MixSettings {

	private final Observable<Boolean> linkOption = Observables.of(Boolean.TRUE);

	public Observable<Boolean> getLinkOption() {
		return linkOption;
	}
}
