/*
 * A Codec whose name and description are fixed strings given at construction.
 */
package lorviDex.codec;

/**
 * The codec of one console type: its name and a description of its channel layout.
 */
public final class ConsoleCodec extends Codec {

	private final String name;
	private final String description;

	public ConsoleCodec(String name, String description) {
		this.name = name;
		this.description = description;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
