/*
 * Gathers a channel's input source and, where the channel has an input stage, its USB return
 * parameter.
 */
package lorviDex.channelio;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;

/**
 * The input of a channel of a console with a USB interface: inputSource is the channel's
 * {@code config/source} (the source codes of patch.RoutingConfig), usbSource the USB return the
 * channel takes while its input stage is switched to USB: {@code <channel>/config/usbsrc} int,
 * a USB source code 0..17 (power-on the channel's own return); null for a channel without an
 * input stage. The switch and the USB gain are
 * the channel's input stage's {@code preamp/usb} boolean (false) and {@code preamp/usbtrim}
 * float dB -18..18 (0).
 */
public final class ChannelIo {

	public final Observable<Integer> inputSource;
	public final Observable<Integer> usbSource;

	public ChannelIo(AppContext channel, int ownUsbReturn) {
		inputSource = channel.config.source;
		// A negative ownUsbReturn marks a channel without an input stage: usbSource stays null and
		// no config/usbsrc parameter is made. Otherwise the parameter is created with ownUsbReturn
		// as its starting value.
		usbSource = ownUsbReturn < 0 ? null : channel.param("config/usbsrc", null, ownUsbReturn, AppContext.CONFIG);
	}

	/** The channel's selectable inputs (one). */
	@SuppressWarnings("unchecked")
	public Observable<Integer>[] getInputs() {
		// Each call builds a fresh one-element array.
		return new Observable[] { inputSource };
	}
}
