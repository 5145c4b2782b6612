package lorviDex.sync;

import lorviDex.observable.Observable;
import lorviDex.remote.ValueHolder;

/**
 * Sets values without waiting for an echo, pausing briefly unless the source is offline.
 */
public final class PollingSync implements Pollable
{
	private boolean offline;

	private final ValueHolder<?> source;

	public PollingSync(ValueHolder<?> source)
	{
		this.source = source;
	}

	@Override
	public final void poll()
	{
		// The offline state is captured at poll time and used by every later apply.
		offline = source.isOffline();
	}

	@Override
	public final void cancel()
	{
	}

	@Override
	public final void apply(Observable obs, Object value) throws InterruptedException
	{
		obs.setValue(value, this);

		if (offline) return;

		// Online sources get a fixed 6 ms pause per set.
		Thread.sleep(6);
	}
}
