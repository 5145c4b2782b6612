/*
 * Forwards reads and writes to the channel's usbSource, passing the sender through, and watches
 * that same observable. get and set dereference usbSource, so they need a ChannelIo built with a
 * non-negative own return.
 */
package lorviDex.channelio;

import lorviDex.binding.ValueView;

/**
 * The USB return a channel takes, as its USB selector shows and sets it.
 */
public final class UsbSourceValue extends ValueView<Integer> {

	private final ChannelIo io;

	public UsbSourceValue(ChannelIo io) {
		super(io.usbSource);
		this.io = io;
	}

	@Override
	public Integer get() {
		return io.usbSource.get();
	}

	@Override
	public void set(Integer value, Object sender) {
		io.usbSource.set(value, sender);
	}
}
