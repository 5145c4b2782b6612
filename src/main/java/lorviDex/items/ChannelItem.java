/*
 * Exposes a processor's mode and two curve-shaping values as observables, so a graph can follow
 * them.
 */
package lorviDex.items;

import lorviDex.observable.Observable;

/**
 * A channel processor a curve graph can draw: its mode and the two values that shape the curve
 * (the threshold first; the gate's range or the compressor's ratio second).
 */
public interface ChannelItem {

	Observable<Integer> getMode();

	Observable<Float> getPrimary();

	Observable<Float> getSecondary();
}
