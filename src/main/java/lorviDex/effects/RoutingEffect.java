/*
 * Holds a graphic EQ's state: channels fixes the row count, one for stereo and two for dual, while
 * bands and levels are declared but not created here.
 */
package lorviDex.effects;

import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a graphic EQ of one (stereo) or two (dual) channels: per channel 31 band gains
 * (bands[channel][band], at {@link #FREQUENCIES}) and a level.
 */
public abstract class RoutingEffect extends Effect {

	/** The band centres in Hz. */
	public static final float[] FREQUENCIES = { 20, 25, 31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400,
		500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000 };

	public final int channels;
	/**
	 * The band index is a position in FREQUENCIES: 0 is 20 Hz, 17 is 1000 Hz and 30 is 20000 Hz.
	 */
	public Observable<Float>[][] bands;
	public Observable<Float>[] levels;

	protected RoutingEffect(EffectModel slot, String name, int first, int channels) {
		super(slot, name, first);
		this.channels = channels;
	}
}
