/*
 * Fills a ProcessorContext with its setup objects, one entry point per console family: each build
 * method registers that family's settings objects in the context's parameter registry, sets
 * context fields, and then calls common, which adds the parts both families share and picks the
 * device's display. The channels and channel layout must already be in the context, since buildB
 * reads pc.channels and pc.channelMap.
 */
package lorviDex.setup;

import lorviDex.assign.AssignmentData;
import lorviDex.automix.AutomixData;
import lorviDex.channelio.ChannelIo;
import lorviDex.context.AppContext;
import lorviDex.menu.MenuOptions;
import lorviDex.mixer.NamedConsoleConfig;
import lorviDex.model.ChannelSet;
import lorviDex.patch.RoutingConfig;
import lorviDex.processing.Headamp;
import lorviDex.processor.ChannelLayout;
import lorviDex.processor.NamedTarget;
import lorviDex.processor.ProcessorContext;
import lorviDex.routing.RoutingEntry;
import lorviDex.routing.RoutingTable;
import lorviDex.security.SecuritySettings;
import lorviDex.security.Users;
import lorviDex.settings.ExtendedGeneralSettings;
import lorviDex.settings.MonitorSettings;
import lorviDex.settings.NetworkSettings;
import lorviDex.settings.SystemSettings;
import lorviDex.surface.Displays;
import lorviDex.sync.SyncRegistry;

/**
 * Builds the console setup parts of each console type into its context (called by the console
 * models): setup, monitor, talkback and oscillator, headamps, security, automix, the screen, and
 * for family B the settings pages' values and the channels' USB inputs.
 */
public final class SetupParts {

	private SetupParts() {
	}

	/** Family A (lorviDex.mixer.MixerModel). */
	public static void buildA(ProcessorContext<?> pc) {
		SyncRegistry r = pc.parameters;
		NamedConsoleConfig setup = new NamedConsoleConfig(pc);
		r.register((Object) setup);
		r.register((Object) setup.talkback);
		pc.headamps = new Headamp[Headamp.COUNT];
		for (int i = 0; i < pc.headamps.length; i++) {
			pc.headamps[i] = new Headamp(r, i);
		}
		r.register((Object) new AssignmentData(pc));
		common(pc);
	}

	/** Family B (lorviDex.model.MixerModel). */
	public static void buildB(ProcessorContext<?> pc) {
		SyncRegistry r = pc.parameters;
		r.register((Object) new ExtendedGeneralSettings(pc));
		r.register((Object) new SystemSettings(pc));
		r.register((Object) new MonitorSettings(pc));
		r.register((Object) new NetworkSettings(pc));
		// Only channels with an input stage get the USB switch, the USB trim and a ChannelIo tied
		// to their index; the others get a ChannelIo with -1.
		for (AppContext c : pc.channels) {
			if (c.inputStage != null) {
				c.inputStage.useUsb = c.param("preamp/usb", null, false, AppContext.CONFIG);
				c.inputStage.usbGain = c.param("preamp/usbtrim", pc.scales.trimScale(), 0f, AppContext.CONFIG);
			}
			c.io = new ChannelIo(c, c.inputStage != null ? c.index : -1);
		}
		// Input sources offered for routing: 16 Local, one Aux, 4 FX and 18 USB entries, each
		// group numbered from its RoutingConfig base.
		RoutingTable inputs = new RoutingTable();
		inputs.addGroup(numbered("Local", "Local ", RoutingConfig.LOCAL, 16));
		inputs.addGroup(numbered("Aux", "Aux", RoutingConfig.AUX, 1));
		inputs.addGroup(numbered("FX", "FX ", RoutingConfig.FX, 4));
		inputs.addGroup(numbered("USB", "USB ", RoutingConfig.USB, 18));
		pc.inputRouting = inputs;
		pc.targets = meterGroups(pc.channelMap);
		common(pc);
	}

	private static void common(ProcessorContext<?> pc) {
		pc.security = new SecuritySettings(pc);
		pc.users = new Users(pc);
		pc.parameters.register((Object) new AutomixData(pc));
		// Displays must be built before the device's display is set, since the primary display
		// comes from it.
		pc.displays = new Displays(pc.parameters);
		pc.getDevice().display = pc.displays.getPrimary();
	}

	/** The meters page's groups of a family-B console: inputs 1-8, 9-16, aux and returns; buses, FX sends, main. */
	private static NamedTarget meterGroups(ChannelLayout m) {
		// sends is the first channel after the aux buses, and FX Sends spans up to the main buses:
		// aux buses starting at 20 with 6 channels give 26, and mains at 30 leave 4 FX send
		// channels. The two input groups are always 8 wide from inputs.start, and Aux/FX covers
		// the returns only if they directly follow the aux inputs.
		int sends = m.auxBuses.start + m.auxBuses.count;
		return new NamedTarget(new ChannelSet[] {
			new ChannelSet("Ch 1-8", m.inputs.start, 8),
			new ChannelSet("Ch 9-16", m.inputs.start + 8, 8),
			new ChannelSet("Aux/FX", m.auxInputs.start, m.auxInputs.count + m.fxReturns.count) }, new ChannelSet[] {
			new ChannelSet("Bus 1-6", m.auxBuses.start, m.auxBuses.count),
			new ChannelSet("FX Sends", sends, m.mainBuses.start - sends),
			new ChannelSet("Main", m.mainBuses.start, m.mainBuses.count) });
	}

	private static MenuOptions<RoutingEntry> numbered(String title, String prefix, int first, int count) {
		MenuOptions<RoutingEntry> g = new MenuOptions<>(title, 0);
		for (int i = 0; i < count; i++) {
			// Each entry's id is first + i; a one-entry group uses the trimmed prefix alone, so
			// Aux gives "Aux", while Local gives "Local 1" to "Local 16".
			g.items.add(new RoutingEntry(first + i, count == 1 ? prefix.trim() : prefix + (i + 1)));
		}
		return g;
	}
}
