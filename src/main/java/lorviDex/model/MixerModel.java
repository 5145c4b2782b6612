/*
 * Builds the family B console into a processor context. It first creates the channel contexts in a
 * fixed order and adds their sends, main sends and insert keys. It then adds the patch strips, the
 * routing blob, the snapshot bank and the channel layout. Last come the USB routing and the setup,
 * FX, media and processing parts. Channel indices are positional, so the creation order, the
 * ChannelSet starts and the range passed to buildRouting must all agree.
 */
package lorviDex.model;

import java.util.ArrayList;
import java.util.List;

import lorviDex.channels.InputChannel;
import lorviDex.channels.UsbReturnChannel;
import lorviDex.codec.Codec;
import lorviDex.codec.ConsoleCodec;
import lorviDex.console.ConsoleModel;
import lorviDex.context.AppContext;
import lorviDex.context.AppContext.Kind;
import lorviDex.dp.MixerRouting;
import lorviDex.patch.RoutingConfig;
import lorviDex.processor.ChannelLayout;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.property.PropertyMap;
import lorviDex.processor.Strip;
import lorviDex.scale.EffectFactory;
import lorviDex.snapshot.SnapshotBank;
import lorviDex.usb.UsbDevice;

/**
 * The console of family B (answers /info with type "B"): 16 input channels, a stereo aux input, 4
 * FX returns, 6 mix buses, 4 FX sends, the stereo main and 4 DCA groups.
 * <p>
 * Channel contexts in this order (index: address prefix): 0-15 {@code /ch/01..16}, 16
 * {@code /rtn/aux}, 17-20 {@code /rtn/1..4}, 21-26 {@code /bus/1..6}, 27-30 {@code /fxsend/1..4},
 * 31 {@code /lr}, 32-35 {@code /dca/1..4}. The parameters of each channel are listed in
 * {@link ConsoleModel}; channels 0-20 send to the 6 buses and the 4 FX sends ({@code mix/01..10}).
 * Inputs, buses, FX sends and the main have an insert point ({@code <prefix>/insert}). The input
 * patch has 46 points (44 mono, then 2 stereo) sent as one 96-byte blob at {@code 501/4129} (see
 * dp.MixerRouting); a point's source code 4096 is unassigned. The FX returns also have
 * {@code config/source}; channel input sources, outputs and the 18-channel USB interface are
 * described in patch.RoutingConfig.
 * The console keeps 64 snapshots (snapshot.SnapshotBank, under {@code /snapshot/}).
 */
public class MixerModel extends ConsoleModel {

	public static final int INPUTS = 16;
	public static final int RETURNS = 4;
	public static final int BUSES = 6;
	public static final int FX_SENDS = 4;
	public static final int DCAS = 4;
	public static final int PATCH_POINTS = 46;
	/**
	 * Index of Bus 1: 16 inputs plus the aux input plus 4 FX returns gives 21.
	 */
	static final int FIRST_BUS = INPUTS + 1 + RETURNS;
	public static final int SNAPSHOTS = 64;
	public static final int USB_CHANNELS = 18;

	private final Codec codec = new ConsoleCodec("Console B",
			"16 channels, stereo aux input, 4 FX returns, 6 buses, 4 FX sends, stereo main, 4 DCA groups");

	@Override
	public Codec getCodec() {
		return codec;
	}

	@Override
	public PropertyMap getProperties() {
		// A new map on each call, with all three flags false for this family.
		PropertyMap p = new PropertyMap();
		p.putBoolean("usrrout", false);
		p.putBoolean("amix", false);
		p.putBoolean("outInv", false);
		return p;
	}

	@Override
	public void build(ProcessorContext<?> pc) {
		pc.scales = new EffectFactory(pc);
		List<AppContext> all = new ArrayList<>();
		for (int i = 0; i < INPUTS; i++) {
			// Addresses are zero-padded to two digits: input 0 becomes /ch/01 and input 15 becomes
			// /ch/16.
			AppContext c = channel(pc, all, Kind.INPUT, "Ch " + (i + 1), String.format("/ch/%02d", i + 1));
			input(pc, c, RoutingConfig.LOCAL + i);
			// Ten send targets start at index 21: the six buses, then the four FX sends. This
			// holds only because the FX sends are created right after the buses.
			sends(pc, c, FIRST_BUS, BUSES + FX_SENDS);
		}
		AppContext aux = channel(pc, all, Kind.AUX, "Aux In", "/rtn/aux");
		aux.config.stereo = true;
		input(pc, aux, RoutingConfig.AUX);
		sends(pc, aux, FIRST_BUS, BUSES + FX_SENDS);
		for (int i = 0; i < RETURNS; i++) {
			AppContext c = channel(pc, all, Kind.RETURN, "FX Rtn " + (i + 1), "/rtn/" + (i + 1));
			c.config.stereo = true;
			// Unlike inputs and the aux, an FX return gets its own config/source parameter, with
			// default RoutingConfig.FX + i.
			c.config.source = c.param("config/source", null, RoutingConfig.FX + i, AppContext.CONFIG);
			sends(pc, c, FIRST_BUS, BUSES + FX_SENDS);
		}
		for (int i = 0; i < BUSES; i++) {
			channel(pc, all, Kind.BUS, "Bus " + (i + 1), "/bus/" + (i + 1));
		}
		for (int i = 0; i < FX_SENDS; i++) {
			channel(pc, all, Kind.BUS, "FX Send " + (i + 1), "/fxsend/" + (i + 1));
		}
		AppContext main = channel(pc, all, Kind.MAIN, "Main LR", "/lr");
		main.config.stereo = true;
		// The main's two meters read channels 0 and 1 of the "main" meter source.
		main.leftLevel = new MeterSource(pc, "main", 0);
		main.rightLevel = new MeterSource(pc, "main", 1);
		for (int i = 0; i < DCAS; i++) {
			channel(pc, all, Kind.DCA, "DCA " + (i + 1), "/dca/" + (i + 1));
		}
		for (AppContext c : all) {
			// Kind.BUS covers both the buses and the FX sends here, so all of them get a main
			// send; the main and the DCAs do not.
			if (c.kind == Kind.INPUT || c.kind == Kind.AUX || c.kind == Kind.RETURN || c.kind == Kind.BUS) {
				mainSend(pc, c, false);
			}
			// The aux input and FX returns get no insert key; inputs, buses, FX sends and the main
			// do.
			if (c.kind == Kind.INPUT || c.kind == Kind.BUS || c.kind == Kind.MAIN) {
				c.key = c.rootNode.address + "/insert";
			}
		}
		// returns = 17, buses = 21 and mains = 21 + 6 + 4 = 31, the index of Main LR. The empty
		// Matrices set sits at that same index.
		int returns = INPUTS + 1;
		int buses = returns + RETURNS;
		int mains = buses + BUSES + FX_SENDS;
		// One fresh strip per input patch point, 46 in all.
		pc.strips = new Strip[PATCH_POINTS];
		for (int i = 0; i < PATCH_POINTS; i++) {
			pc.strips[i] = new Strip();
		}
		pc.parameters.register(new MixerRouting(pc.registry, pc));
		pc.snapshotStore = new SnapshotBank(pc.parameters, SNAPSHOTS,
				SnapshotBank.maskLength(all.size(), BUSES + FX_SENDS));
		// The Buses set covers only indices 21-26; the FX sends at 27-30 and the DCAs at 32-35 are
		// in no set.
		pc.setChannels(all.toArray(new AppContext[0]), new ChannelLayout(new ChannelSet("Inputs", 0, INPUTS),
				new ChannelSet("Aux In", INPUTS, 1), new ChannelSet("FX Returns", returns, RETURNS),
				new ChannelSet("Buses", buses, BUSES), new ChannelSet("Matrices", mains, 0),
				new ChannelSet("Main", mains, 1)));
		// Must run after setChannels because buildRouting reads pc.channels. The bound 21 covers
		// the inputs, the aux and the FX returns, indices 0-20.
		buildRouting(pc, returns + RETURNS);
		lorviDex.setup.SetupParts.buildB(pc);
		lorviDex.fx.FxParts.buildB(pc);
		lorviDex.usb.MediaParts.buildB(pc);
		lorviDex.dynamics.ChannelProcessing.build(pc);
	}

	/**
	 * The routing: the channels with an input (0 .. withInput - 1) can take a USB return, the
	 * outputs and the USB interface (patch.RoutingConfig, usb.UsbDevice).
	 */
	private static void buildRouting(ProcessorContext<?> pc, int withInput) {
		// Each of these channels gets a USB return channel and an input state built on its
		// mix.enabled value.
		for (int i = 0; i < withInput; i++) {
			AppContext c = pc.channels[i];
			c.channel = new UsbReturnChannel(c);
			c.state = new InputChannel.State(c.mix.enabled);
		}
		pc.parameters.register(new RoutingConfig(pc));
		pc.parameters.register(new UsbDevice(USB_CHANNELS));
	}
}
