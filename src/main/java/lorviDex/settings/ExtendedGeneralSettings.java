/*
 * Adds the USB interface mode to the general settings: the superclass registers its four
 * parameters first, then ioMode is registered in the same registry with initial value 0.
 */
package lorviDex.settings;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The general setup of a console with a USB audio interface: also {@code /setup/usb/mode} int,
 * 0 18x18 channels, 1 2x2 (0).
 */
public class ExtendedGeneralSettings extends GeneralSettings {

	public final Parameter<Integer> ioMode;

	public ExtendedGeneralSettings(ProcessorContext<?> context) {
		super(context);
		ioMode = ConsoleSetup.param(context.parameters, "/setup/usb/mode", 0);
	}
}
