/*
 * Tracks one meter's level by watching the whole bank the connection's subscriptions return. Each
 * call to getLevel subscribes again, and moves this listener if a different bank observable comes
 * back. Every bank update copies the value at index into level.
 */
package lorviDex.processor;

import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

/**
 * One meter of the console: a position in a meter bank (see connection.Subscriptions). Levels are
 * linear (1 = full scale). The bank is subscribed when the levels are asked for.
 */
public class MeterSource implements ChangeListener<float[]> {

	public final String bank;
	public final int index;
	private final ProcessorContext<?> context;
	private final Observables<Float> level = new Observables<Float>(0f);
	private Observable<float[]> attached;

	public MeterSource(ProcessorContext<?> context, String bank, int index) {
		this.context = context;
		this.bank = bank;
		this.index = index;
	}

	/** The levels of the whole bank, subscribed now. */
	public Observable<float[]> levels() {
		return context.getConnection().getSubscriptions().subscribe(bank);
	}

	/** This meter's level, following the bank (subscribed now). */
	public synchronized Observable<Float> getLevel() {
		// Attaching happens only when the observable differs from the one already watched. This
		// way repeated calls never add this listener twice, and an old bank stops feeding it.
		Observable<float[]> b = levels();
		if (b != attached) {
			if (attached != null) {
				attached.removeListener(this);
			}
			b.addListener(this);
			attached = b;
		}
		return level;
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		float[] v = (float[]) value;
		// An update whose array is too short for index is ignored, so level keeps its last value.
		if (index < v.length) {
			level.update(v[index], sender, level);
		}
	}
}
