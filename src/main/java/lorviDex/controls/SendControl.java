/*
 * Holds one public, mutable Observable send value, set from outside.
 */
package lorviDex.controls;

import lorviDex.observable.Observable;

/**
 * One send of an FX send section: the value it adjusts, null until a page binds one.
 */
public final class SendControl {

	public Observable<Float> value;
}
