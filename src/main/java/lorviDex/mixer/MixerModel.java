/*
 * Defines the family-A console to the processor. build fills the ProcessorContext with the show
 * data, mixer, safes, channel contexts, channel layout, meter groups and routing, and then the
 * setup, FX, media, dynamics and preset parts. Channels are created in a fixed order, and the
 * running offsets of that order become the layout's channel sets, so the two must stay in step.
 * The static source table is created once, on first request, and shared by all instances.
 */
package lorviDex.mixer;

import java.util.ArrayList;
import java.util.List;

import lorviDex.codec.Codec;
import lorviDex.codec.ConsoleCodec;
import lorviDex.console.ConsoleModel;
import lorviDex.context.AppContext;
import lorviDex.context.AppContext.Kind;
import lorviDex.device.Mixer;
import lorviDex.format.ValueFormatter;
import lorviDex.library.Library;
import lorviDex.model.ChannelSet;
import lorviDex.observable.Observable;
import lorviDex.outroute.MonitorOutRoute;
import lorviDex.processor.ChannelLayout;
import lorviDex.processor.MeterSource;
import lorviDex.processor.NamedTarget;
import lorviDex.processor.ProcessorContext;
import lorviDex.property.PropertyMap;
import lorviDex.remote.ValueHolder;
import lorviDex.routing.RecorderRoutingModel;
import lorviDex.routing.RoutingModel;
import lorviDex.routingmodel.UserRouting;
import lorviDex.scale.EffectFactory;
import lorviDex.showfile.ShowData;
import lorviDex.sources.SourceTree;

/**
 * The console of family A (answers /info with type "A"): 32 input channels, 8 aux inputs, 8 FX
 * returns, 16 mix buses, 6 matrices, the stereo main and the mono/centre main.
 * <p>
 * Channel contexts in this order (index: address prefix): 0-31 {@code /ch/01..32}, 32-39
 * {@code /auxin/01..08}, 40-47 {@code /fxrtn/01..08}, 48-63 {@code /bus/01..16}, 64-69
 * {@code /mtx/01..06}, 70 {@code /main/st}, 71 {@code /main/m}. The parameters of each channel are
 * listed in {@link ConsoleModel}; channels 0-47 send to the 16 buses. Input channel n takes
 * input source n by default, aux input n source 32 + n. Inputs, buses, matrices and mains have an
 * insert point ({@code <prefix>/insert}). Input sources are the ids of the routing's input source list
 * (lorviDex.routing.RoutingModel). Meter groups for the meters page: channels 1-16, 17-32,
 * aux inputs with returns; buses 1-8, 9-16, matrices with mains.
 * The console keeps a show of 100 scenes, 100 snippets and 100 cues (show.Show, under
 * {@code /scene/}, {@code /snippet/}, {@code /cue/}), the scene safes ({@link SafesModel},
 * {@code /safes/}) and a clipboard for show slots ({@code /clipboard}).
 * Its libraries hold 100 channel presets and 100 FX presets (library.PresetLibrary, under
 * {@code /libch/} and {@code /libfx/}).
 */
public class MixerModel extends ConsoleModel implements lorviDex.menu.MenuHost {

	public static final int INPUTS = 32;
	public static final int AUX_INPUTS = 8;
	public static final int RETURNS = 8;
	public static final int BUSES = 16;
	public static final int MATRICES = 6;
	/**
	 * First bus index, 48: buses follow 32 inputs, 8 aux inputs and 8 returns, and every
	 * input-side channel sends to the 16 channels from here.
	 */
	static final int FIRST_BUS = INPUTS + AUX_INPUTS + RETURNS;
	public static final int SCENES = 100;
	public static final int SNIPPETS = 100;
	public static final int CUES = 100;

	/** The console's snippets and scene safes, and the link the snippet commands go out on. */
	public Library<Snippet> snippets;
	public SafesModel safes;
	public ValueHolder<?> link;
	/** The user inputs (as the user routing holds them); empty without user routing. */
	@SuppressWarnings("unchecked")
	public Observable<Integer>[] userInputs = new Observable[0];
	private RoutingModel routing;
	private static SourceTree sourceTable;


	private final Codec codec = new ConsoleCodec("Console A",
			"32 channels, 8 aux inputs, 8 FX returns, 16 buses, 6 matrices, stereo and mono main");

	@Override
	public Codec getCodec() {
		return codec;
	}

	@Override
	public PropertyMap getProperties() {
		// A fresh map is built on each call, so a caller that changes it affects no later caller.
		PropertyMap p = new PropertyMap();
		p.putBoolean("usrrout", true);
		p.putBoolean("amix", true);
		p.putBoolean("outInv", true);
		return p;
	}

	@Override
	public void build(ProcessorContext<?> pc) {
		pc.scales = new EffectFactory(pc);
		pc.showData = new ShowData(pc.parameters, SCENES, SNIPPETS, CUES);
		// The show data and the mixer each fill two roles on the context.
		pc.showControl = pc.showData;
		pc.mixer = new Mixer(pc.parameters);
		pc.clipboard = pc.mixer;
		snippets = pc.showData.snippets;
		safes = new SafesModel(pc.parameters);
		// Snippet commands go out on the processor context itself.
		link = pc;
		List<AppContext> all = new ArrayList<>();
		for (int i = 0; i < INPUTS; i++) {
			AppContext c = channel(pc, all, Kind.INPUT, "Ch " + (i + 1), prefix("/ch/", i));
			input(pc, c, i + 1);
			sends(pc, c, FIRST_BUS, BUSES);
		}
		for (int i = 0; i < AUX_INPUTS; i++) {
			AppContext c = channel(pc, all, Kind.AUX, "Aux " + (i + 1), prefix("/auxin/", i));
			input(pc, c, INPUTS + i + 1);
			sends(pc, c, FIRST_BUS, BUSES);
		}
		for (int i = 0; i < RETURNS; i++) {
			// Returns get only bus sends; they take no input source and later get no insert key.
			sends(pc, channel(pc, all, Kind.RETURN, "FX Rtn " + (i + 1), prefix("/fxrtn/", i)), FIRST_BUS, BUSES);
		}
		for (int i = 0; i < BUSES; i++) {
			channel(pc, all, Kind.BUS, "Bus " + (i + 1), prefix("/bus/", i));
		}
		for (int i = 0; i < MATRICES; i++) {
			channel(pc, all, Kind.MATRIX, "Matrix " + (i + 1), prefix("/mtx/", i));
		}
		AppContext main = channel(pc, all, Kind.MAIN, "Main LR", "/main/st");
		// Only the stereo main is marked stereo and given left and right meters, positions 0 and 1
		// of the main bank.
		main.config.stereo = true;
		main.leftLevel = new MeterSource(pc, "main", 0);
		main.rightLevel = new MeterSource(pc, "main", 1);
		channel(pc, all, Kind.MAIN, "Main M/C", "/main/m");
		// This pass runs after every channel exists; inputs, aux inputs, returns and buses get a
		// send to main.
		for (AppContext c : all) {
			if (c.kind == Kind.INPUT || c.kind == Kind.AUX || c.kind == Kind.RETURN || c.kind == Kind.BUS) {
				mainSend(pc, c, true);
			}
			if (c.kind != Kind.RETURN && c.kind != Kind.AUX) {
				// The key is the channel's root address plus /insert, e.g. /ch/05/insert for index
				// 4.
				c.key = c.rootNode.address + "/insert";
			}
		}
		// Running start indexes: aux 32, returns 40, buses 48, matrices 64, mains 70; they must
		// match the creation order above.
		int aux = INPUTS;
		int returns = aux + AUX_INPUTS;
		int buses = returns + RETURNS;
		int matrices = buses + BUSES;
		int mains = matrices + MATRICES;
		pc.setChannels(all.toArray(new AppContext[0]), new ChannelLayout(new ChannelSet("Inputs", 0, INPUTS),
				new ChannelSet("Aux Inputs", aux, AUX_INPUTS), new ChannelSet("FX Returns", returns, RETURNS),
				new ChannelSet("Buses", buses, BUSES), new ChannelSet("Matrices", matrices, MATRICES),
				new ChannelSet("Mains", mains, 2)));
		// Meter page groups are index ranges: Aux/FX covers 32-47, and Mtx/Main covers 64-71, the
		// six matrices plus both mains.
		pc.targets = new NamedTarget(
				new ChannelSet[] { new ChannelSet("Ch 1-16", 0, 16), new ChannelSet("Ch 17-32", 16, 16),
					new ChannelSet("Aux/FX", aux, AUX_INPUTS + RETURNS) },
				new ChannelSet[] { new ChannelSet("Bus 1-8", buses, 8), new ChannelSet("Bus 9-16", buses + 8, 8),
					new ChannelSet("Mtx/Main", matrices, MATRICES + 2) });
		// Routing and the registered parts are built only after the channel list and targets are
		// set on the context.
		buildRouting(pc);
		lorviDex.setup.SetupParts.buildA(pc);
		lorviDex.fx.FxParts.buildA(pc);
		lorviDex.usb.MediaParts.buildA(pc);
		lorviDex.dynamics.ChannelProcessing.build(pc);
		pc.parameters.register(new lorviDex.library.PresetLibrary(pc, 100, 100));
	}

	/**
	 * The routing parts: user routing (if "usrrout"), the input blocks and block outputs (a card
	 * recorder's), and the output routing with nine tap points (outroute.MonitorOutRoute):
	 * {@code /outputs/main/01..16}, {@code /aux/01..06}, {@code /p16/01..16}, {@code /rec/01..02},
	 * each with {@code /src} (int, the id in the route menu: 0 off, 1-2 Main L/R, 3 M/C, 4-19
	 * buses, 20-25 matrices, 26-65 direct outs, ...), {@code /pos} (int, tap 0-8) and, with
	 * "outInv", {@code /invert} (boolean). Power-on: outputs 1-2 Main L/R, 3-16 buses 1-14, aux
	 * outs buses 1-6, record outs Main L/R, all Post Fader (8); P16 outs direct outs 1-16 at Pre
	 * Fader (6).
	 */
	private void buildRouting(ProcessorContext<?> pc) {
		UserRouting user = null;
		// User routing exists only when the device config has usrrout set; otherwise userInputs
		// stays the empty array.
		if (pc.getDevice().getConfig().getBoolean("usrrout", false)) {
			user = new UserRouting(pc);
			userInputs = user.userInputs;
			pc.parameters.register(user);
		}
		// This model is passed as the menu host only when user routing exists; otherwise null is
		// passed.
		routing = new RecorderRoutingModel(pc, user == null ? null : this);
		pc.parameters.register(routing);
		pc.parameters.register(new MonitorOutRoute(pc, pc.syncGroup(), true));
	}

	/** The user routing sources by id: the group and the entry of an id (UserRouting's tree). */
	public static synchronized SourceTree getSourceTable() {
		// Built lazily once; synchronized so that concurrent first calls still create a single
		// shared tree.
		if (sourceTable == null) {
			sourceTable = UserRouting.createSourceTree();
		}
		return sourceTable;
	}

	/** A user input changed what it carries: the input source list shows it. */
	@Override
	public void refresh() {
		// Before routing is built, refresh does nothing.
		if (routing != null) {
			routing.refresh();
		}
	}

	private static String prefix(String base, int i) {
		// Index i is formatted 1-based, so i 0 yields the base plus a formatted 1, e.g. /ch/01.
		return base + ValueFormatter.formatIndex(i + 1);
	}
}
