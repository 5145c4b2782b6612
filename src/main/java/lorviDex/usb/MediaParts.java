/*
 * Registers the USB player, its record routing and, for family A, the XLive card and device
 * information into a processor context's parameters. Both families share player(); they differ
 * only in where the record routing comes from.
 */
package lorviDex.usb;

import lorviDex.card.XLiveCard;
import lorviDex.device.DeviceInfo;
import lorviDex.mixer.ConsoleConfig;
import lorviDex.outroute.OutRouteBase;
import lorviDex.patch.RoutingConfig;
import lorviDex.processor.ProcessorContext;
import lorviDex.usbroute.UsbRouting;

/**
 * Builds the media parts of each console type into its context (called by the console models after
 * their routing and setup parts): the USB player and what it records, and for family A the XLive
 * card and the device information its page shows.
 */
public final class MediaParts {

	private MediaParts() {
	}

	/** Family A (lorviDex.mixer.MixerModel). */
	public static void buildA(ProcessorContext<?> pc) {
		// Family A takes the record routing from the output routing processor already in
		// pc.processors, so that processor must exist before this runs.
		player(pc, UsbRouting.of(pc.processors.get(OutRouteBase.class)));
		pc.parameters.register(new XLiveCard(pc.parameters));
		// The device information is built from the sync source of the context's ConsoleConfig
		// module.
		pc.parameters.register(new DeviceInfo(pc.modules.find(ConsoleConfig.class).syncSource));
	}

	/** Family B (lorviDex.model.MixerModel). */
	public static void buildB(ProcessorContext<?> pc) {
		player(pc, UsbRouting.of(pc.features.get(RoutingConfig.class), pc));
	}

	private static void player(ProcessorContext<?> pc, UsbRouting routing) {
		// The player is created first, then stored on the device, then registered with its
		// routing, so the device and the registry hold the same instance.
		pc.usbPlayer = new UsbPlayerConfig(pc);
		pc.getDevice().player = pc.usbPlayer;
		pc.parameters.register(pc.usbPlayer);
		pc.parameters.register(routing);
	}
}
