/*
 * load first gathers, in index order, the nodes of the chosen containers that have a stored value.
 * It then writes them one by one through a Pollable, turning each stored number into the type the
 * value holds now. The progress fields are public and volatile, so another thread can read
 * valueCount, swap the listener or call finish while load blocks in apply. finish sets a flag
 * checked before each write and cancels the current source.
 */
package lorviDex.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.property.PropertyMap;
import lorviDex.sync.Pollable;
import lorviDex.sync.SyncWaiter;
import lorviDex.synctask.ProgressListener;

/**
 * Writes stored values back into a channel's tree, one at a time through its source (which may
 * wait for the console to take each value), and keeps the progress of that sync: the count of
 * values written, a listener for the percentage, and a flag to stop early.
 */
public class NodeLoader {

	/** Gives the stored key of each node. */
	public NodeLabeler labeler;
	/** The containers to load. */
	public int mask;
	/** Writes each value; made here for a live console when none is given. */
	public volatile Pollable source;
	/**
	 * Read once per step into a local, so another thread may replace or clear it during a load.
	 */
	public volatile ProgressListener listener;
	/**
	 * Counts successful writes only and is never reset here, so it keeps adding up across loads.
	 */
	public volatile int valueCount;
	/**
	 * Never cleared in this class, so after finish any later load throws at its first value.
	 */
	private volatile boolean finished;

	/**
	 * Writes every stored value of the chosen containers that has a node in the channel's tree.
	 *
	 * @throws InterruptedException if the load was finished early
	 * @throws TimeoutException     if the console did not take a value in time
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void load(AppContext ctx, PropertyMap data) throws InterruptedException, TimeoutException {
		List<DataNode> nodes = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		// The entries are walked in index order: containers by bit, then nodes by path, so writes
		// always happen in that order.
		for (Map.Entry<Integer, Map<String, DataNode>> e : NodeIndexer.index(ctx, mask).entrySet()) {
			// Stored values are grouped under the container bit written as text (for example "2"),
			// the layout TreeBuilder writes; a container with no map in data is skipped.
			PropertyMap stored = data.getMap(String.valueOf(e.getKey()));
			if (stored == null) {
				continue;
			}
			for (DataNode node : e.getValue().values()) {
				String key = labeler.label(node);
				// A stored null counts as absent, so that node keeps its current value.
				if (stored.get(key) != null) {
					nodes.add(node);
					values.add(stored.get(key));
				}
			}
		}
		// Read once into a local so a change of the field during the load does not switch writers
		// midway.
		Pollable target = source;
		if (target == null) {
			// A live console: each value is set again until its echo comes back. The waiter must
			// be polled on the thread that applies.
			target = new SyncWaiter(ctx.link());
			target.poll();
			// Kept in the field so that finish can cancel this waiter too.
			source = target;
		}
		for (int i = 0; i < nodes.size(); i++) {
			// Checked before each write, so finish stops the loop at the next value; values
			// already written stay written.
			if (finished) {
				throw new InterruptedException();
			}
			Observable obs = (Observable) nodes.get(i).source;
			// The source cast holds because NodeIndexer only indexes leaves.
			target.apply(obs, convert(values.get(i), obs.get()));
			valueCount++;
			ProgressListener l = listener;
			if (l != null) {
				// A whole percentage of the nodes written: 1 of 3 gives 33, and the last write
				// always gives 100. An empty list never reports.
				l.onProgress((i + 1) * 100 / nodes.size());
			}
		}
	}

	/** Stops the load: a waiting write gives up and no further value is written. */
	public void finish() {
		// Set before cancelling, so the loop sees the flag when a cancelled apply returns.
		finished = true;
		Pollable s = source;
		if (s != null) {
			s.cancel();
		}
	}

	/** A stored number comes back as the number type the value holds now. */
	static Object convert(Object stored, Object current) {
		// Non-numbers, a value with nothing current to compare against, and numbers already of the
		// current type all pass unchanged.
		if (!(stored instanceof Number) || current == null || current.getClass() == stored.getClass()) {
			return stored;
		}
		Number n = (Number) stored;
		if (current instanceof Float) {
			return n.floatValue();
		} else if (current instanceof Integer) {
			// Narrowing truncates: a stored 2.9 for an Integer value gives 2.
			return n.intValue();
		} else if (current instanceof Long) {
			return n.longValue();
		} else if (current instanceof Double) {
			return n.doubleValue();
		} else if (current instanceof Boolean) {
			// Only the whole part counts: 0.4 is false because intValue truncates it to 0, while
			// -1 is true.
			return n.intValue() != 0;
		}
		// Any other current type, such as Short or String, gets the stored object back as it is.
		return stored;
	}
}
