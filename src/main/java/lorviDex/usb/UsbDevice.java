/*
 * Holds the display names of a console's USB audio channels, one per channel.
 */
package lorviDex.usb;

/**
 * The USB audio interface of a console: the names of its channels (the USB returns a channel can
 * take as input).
 */
public final class UsbDevice {

	public final String[] channels;

	public UsbDevice(int count) {
		channels = new String[count];
		for (int i = 0; i < count; i++) {
			// Names count from 1, so index 0 is "USB 1"; a count of zero gives an empty array.
			channels[i] = "USB " + (i + 1);
		}
	}
}
