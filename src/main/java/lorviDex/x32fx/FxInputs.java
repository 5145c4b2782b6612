/*
 * Creates the two input-source parameters of one send rack in a SyncRegistry and exposes them as
 * the observables left and right.
 */
package lorviDex.x32fx;

import lorviDex.observable.Observable;
import lorviDex.sync.SyncRegistry;

/**
 * The two input sources of a send rack: {@code <rack path>/source/l} and {@code /source/r}, each
 * an int: 0 off, 1-16 buses 1-16 (the rack is fed from those buses). The send rows of the FX
 * table (route.StereoFxSend) import it from here.
 */
public final class FxInputs {

	/**
	 * Matches the bus range in the class comment; the constructor never checks initial against it.
	 */
	public static final int BUSES = 16;

	public final Observable<Integer> left;
	public final Observable<Integer> right;

	/**
	 * Both sources start at initial; for example, a path p creates p/source/l and p/source/r.
	 */
	public FxInputs(SyncRegistry parameters, String path, int initial) {
		left = parameters.create(path + "/source/l", initial);
		right = parameters.create(path + "/source/r", initial);
	}
}
