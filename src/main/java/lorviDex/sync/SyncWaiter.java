package lorviDex.sync;

import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.remote.ValueHolder;
import lorviDex.scale.ParameterScale;

import java.util.concurrent.TimeoutException;

/**
 * Waits for the push notification until a given value is set, or until timeout.
 */
public final class SyncWaiter implements ChangeListener, Pollable
{
	/** True once the set value has been echoed. */
	private boolean done = false;
	/** True if sync has been cancelled and operation should abort. */
	private boolean cancelled = false;
	/**
	 * The target's value before setting.
	 */
	private Object previous;
	/**
	 * Thread that waits for the echo.
	 */
	private Thread waiter;
	/** Value to be set. */
	private Object value;
	/** Target to wait for, receiving {@link #value}. */
	private Observable target;
	/** True if the set has to be awaited. */
	private boolean started;
	/** Optionally scaling the raw values, see {@link ParameterScale}. */
	private ParameterScale scale;

	/**
	 * Source that is asked for the {@link #target}'s current value.
	 */
	private final ValueHolder<?> source;

	/**
	 * @param source Source that is asked for the target's current value.
	 */
	public SyncWaiter(ValueHolder<?> source)
	{
		this.source = source;
	}

	/** Must be called prior to {@link #apply(Observable, Object)}. */
	@Override
	public final void poll()
	{
		// poll must run on the thread that later calls apply, since interruptWait interrupts the
		// recorded thread.
		cancelled = false;
		waiter = Thread.currentThread();

		// For an offline source apply sets the value once and returns without waiting.
		started = !source.isOffline();
	}

	/**
	 * Sets {@code val} on {@code obs} via {@link Observable#setValue}, then waits for the value
	 * to be echoed back ({@link #dataChanged(Object, Object)}). This blocks the
	 * {@link Thread#currentThread() current thread}.
	 *
	 * @throws InterruptedException if the sync has been cancelled
	 * @throws TimeoutException     if the set echo didn't come in time
	 */
	@Override
	public final void apply(Observable obs, Object val) throws InterruptedException, TimeoutException
	{
		if (!started)
		{
			obs.setValue(val, this);
			return;
		}

		target = obs;
		scale = target.getScale();
		value = val;
		// The current value must not be null. It is also the reference for non-Float echoes.
		previous = obs.getValue();
		// just return if already set
		if (previous.equals(val)) return;
		// Float.equals treats NaN as equal to NaN, so a NaN value returns without being set.
		if (val.equals(Float.NaN)) return;

		done = false;

		// The listener is added before the first set so the echo cannot be missed, and it is
		// removed in finally even on timeout.
		obs.addListener(this);
		try
		{
			final byte[] path = target.getRequest();
			int sloppyTimeout = 0;
			while (!done && !cancelled)
			{
				// sets the value again on every pass until the echo arrives or it times out
				target.setValue(value, this);

				try
				{
					Thread.sleep(4);
					// Without a request path there is no way to verify, so this fails on the first
					// pass after one set.
					if (path == null)
					{
						throw new TimeoutException("Can't verify " + target.getAddress());
					}
					// asks the source for the current value
					source.send(path);
					// Each pass sleeps about 54 ms. An arriving echo interrupts the sleep and the
					// loop re-checks done.
					Thread.sleep(50);
				}
				catch (InterruptedException ignore)
				{
					// interrupted when the echo arrives
				}

				// Throws on the 151st pass, after roughly 151 × 54 ms ≈ 8.2 s plus send time.
				if (++sloppyTimeout > 150)
				{
					throw new TimeoutException(
							"Timeout while syncing " + target.getAddress()
									+ "\nExpected " + value.toString()
									+ " got " + target.getValue().toString()
					);
				}
			}

		}
		finally
		{
			obs.removeListener(this);
		}

		// will abort the sync
		if (cancelled) throw new InterruptedException();

	}

	/**
	 * Receives the target's changes.
	 *
	 * @param newValue The value received; a {@code Float} is compared to the set value
	 *                 within the precision of {@link #scale}.
	 * @param sender   Origin of the change; changes with an origin are ignored.
	 */
	@Override
	public final void dataChanged(Object newValue, Object sender)
	{
		// Changes that carry an origin, including this waiter's own setValue calls, are ignored;
		// only echoes without an origin count.
		if (sender != null) return;

		if (newValue instanceof Float)
		{
			final float to = (Float) newValue;
			// A Float echo assumes the set value is a Float too.
			final float from = (Float) value;
			// quick return on exact equality
			if (Float.compare(from, to) == 0)
			{
				interruptWait();
				return;
			}

			// NaN is treated as 0 so the tolerance checks below stay finite.
			final float toOrZero = Float.isNaN(to) ? 0 : to;
			final float fromOrZero = Float.isNaN(from) ? 0 : from;

			// not scaled
			if (scale == null)
			{
				// Tolerance 0.1, e.g. set 1.0 with echo 1.05 is accepted.
				if (Math.abs(fromOrZero - toOrZero) < 0.1f) interruptWait();
				return;
			}

			// scaled
			final float steps = 1f / scale.resolution;
			final float fromNormal = scale.toNormalized(fromOrZero);
			final float fromRounded = ParameterScale.round(scale.fromNormalized(fromNormal));
			final float toNormal = scale.toNormalized(toOrZero);

			// resolution × (1/resolution × 0.05) reduces to 0.05 in normalized units; resolution
			// 0.01 gives steps 100 and 0.01 × 5 = 0.05.
			if (Math.abs(scale.toNormalized(fromRounded) - toNormal) <= scale.resolution * (steps * 0.05f)) interruptWait();
		}
		else
		{
			// not a number
			if (!newValue.equals(previous)) interruptWait();
		}
	}

	private void interruptWait()
	{
		done = true;
		// The interrupt cuts short the sleep in apply.
		waiter.interrupt();
	}

	@Override
	public final void cancel()
	{
		// Only sets a flag. The loop sees it on its next pass, and apply then throws
		// InterruptedException.
		cancelled = true;
	}

}
