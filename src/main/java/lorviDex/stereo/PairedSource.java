/*
 * A Source that also records, unchangeably, which type of pair it belongs to and which side of
 * that pair it is.
 */
package lorviDex.stereo;

/**
 * A source that is one side of a stereo pair of some type.
 */
public class PairedSource extends lorviDex.sources.Source {

	private final int type;
	private final int side;

	public PairedSource(int kind, int type, int side) {
		super(kind);
		this.type = type;
		this.side = side;
	}

	public int getType() {
		return type;
	}

	/** 0 for the left side, 1 for the right. */
	public int getSide() {
		return side;
	}
}
