/*
 * Pairs a tick count, 20 by default, with a QuadBuilder sized for one quad per tick.
 */
package lorviDex.shape;

/**
 * Holds the tick count of a rim and the quads the ticks are built into.
 */
public class TickBuilder {

	public final int count;
	public final QuadBuilder quads;

	public TickBuilder() {
		this(20);
	}

	public TickBuilder(int count) {
		this.count = count;
		this.quads = new QuadBuilder(count);
	}
}
