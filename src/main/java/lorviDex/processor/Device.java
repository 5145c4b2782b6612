/*
 * Wraps the console type's property map, so pages can check which features the console offers. It
 * also holds the screen and USB player that the model sets afterwards.
 */
package lorviDex.processor;

import lorviDex.property.PropertyMap;

/**
 * The console as a device: the properties of its type that decide which features the pages offer
 * ("usrrout" user routing, "amix" automix, "outInv" output polarity ...).
 */
public class Device {

	private final PropertyMap properties;

	public Device(PropertyMap properties) {
		this.properties = properties;
	}

	/**
	 * getConfig and getProperties return the same map.
	 */
	public PropertyMap getConfig() {
		return properties;
	}

	public PropertyMap getProperties() {
		return properties;
	}

	/** The console's own screen; set by the model. */
	public lorviDex.surface.Display display;

	public lorviDex.surface.Display getDisplay() {
		return display;
	}

	/** The console's USB player; set by the model. */
	public lorviDex.usb.UsbPlayerConfig player;

	public lorviDex.usb.UsbPlayerConfig getPlayer() {
		return player;
	}
}
