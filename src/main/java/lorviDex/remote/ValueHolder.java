/*
 * The default methods add no behaviour: isDisconnected mirrors isOffline, and output and sender
 * return this same holder.
 */
package lorviDex.remote;

/**
 * The link to a console: sends messages, and tells whether the console is there.
 */
public interface ValueHolder<T> {

	boolean isOffline();

	void send(byte[] message);

	default boolean isDisconnected() {
		return isOffline();
	}

	default ValueHolder<T> output() {
		return this;
	}

	default ValueHolder<T> sender() {
		return this;
	}
}
