/*
 * A derived value over the insert slot of every channel that has an insert configuration, with
 * those slots registered as its sources. get scans them in console order for the one holding this
 * FX input. set rewrites the slots so that only the chosen channel holds it.
 */
package lorviDex.source;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding.ValueView;
import lorviDex.channel.Channel;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * Which channel holds one FX input on its insert: the position (from 1) of that channel among the
 * channels with an insert, 0 for none; channel is that channel. Setting a position moves the input
 * to that channel's insert (0 frees it).
 */
public class InsertChannelLookup extends ValueView<Integer> {

	/** The channel found by the latest get, or null. */
	public Channel channel;
	private final int input;
	private final List<Channel> inserts;

	public InsertChannelLookup(ProcessorContext<?> console, int input) {
		this.input = input;
		inserts = new ArrayList<>();
		List<Observable<?>> sources = new ArrayList<>();
		for (Channel c : console.channels) {
			// Channels without an insert are left out, so positions count insert channels only.
			if (c.insertConfig != null) {
				inserts.add(c);
				sources.add(c.insertConfig.slot);
			}
		}
		setSources(sources.toArray(new Observable<?>[0]));
	}

	@Override
	public Integer get() {
		for (int i = 0; i < inserts.size(); i++) {
			Integer at = inserts.get(i).insertConfig.slot.get();
			// An unset slot is skipped. Otherwise the unboxed value is compared with input.
			if (at != null && at == input) {
				channel = inserts.get(i);
				// The first match wins and positions start at 1, so the third insert channel gives
				// 3.
				return i + 1;
			}
		}
		channel = null;
		return 0;
	}

	@Override
	public void set(Integer position, Object sender) {
		for (int i = 0; i < inserts.size(); i++) {
			Observable<Integer> at = inserts.get(i).insertConfig.slot;
			// Position 0, or one past the last insert channel, matches no channel, so the input is
			// only cleared.
			if (i + 1 == position) {
				at.set(input, sender);
			} else if (at.get() != null && at.get() == input) {
				// Every other channel holding this input is reset to 0, so the input ends on at
				// most one insert.
				at.set(0, sender);
			}
		}
	}
}
