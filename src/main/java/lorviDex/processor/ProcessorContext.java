/*
 * Ties one console model to the registry that syncs its parameters and to the link that carries
 * messages. Building the model in the constructor fills the registry, channels, layout and parts.
 * connect then opens the link and queries all parameters on a daemon thread. Incoming messages are
 * passed to the registry on the AWT event thread, and pages look parts up by class through the
 * registry or read the public fields the model sets.
 */
package lorviDex.processor;

import java.awt.EventQueue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import lorviDex.connection.ConsoleLink;
import lorviDex.console.ConsoleModel;
import lorviDex.context.AppContext;
import lorviDex.osc.OscMessage;
import lorviDex.registry.Registry;
import lorviDex.remote.ValueHolder;
import lorviDex.scaledefs.EffectBase;
import lorviDex.sync.PollingSync;
import lorviDex.sync.SyncRegistry;

/**
 * One console as the program sees it: the model of its type, the parameter registry that keeps the
 * values in step with the console, the parts found by class, the channel contexts, and the link.
 * The model builds its tree into the context when the context is made; {@link #connect} opens the
 * link and queries every attached parameter so the console pushes its current values. Messages from
 * the console are handed to the registry on the event thread.
 */
public class ProcessorContext<M extends ConsoleModel> implements ValueHolder<M> {

	public final M model;
	/** The parameters by address; also the parts by class (one registry backs every lookup). */
	public final SyncRegistry parameters = new SyncRegistry();
	/**
	 * Every Registry field here is an alias of the same SyncRegistry, so a part registered under
	 * one name is found under all of them.
	 */
	public final Registry registry = parameters;
	public final Registry services = parameters;
	public final Registry modules = parameters;
	public final Registry features = parameters;
	public final Registry models = parameters;
	public final Registry processors = parameters;
	public final Registry settings = parameters;
	/** The parameter scales of the console type; set by the model. */
	public EffectBase scales;
	/** Every channel context (inputs, returns, buses, mains) in the model's order. */
	public AppContext[] channels = new AppContext[0];
	/**
	 * contexts starts as the same empty array as channels. setChannels updates both, and assigning
	 * only one of them would break the alias.
	 */
	public AppContext[] contexts = channels;

	/** Where each kind of channel sits in channels; the pages read it under these five names. */
	public ChannelLayout channelMap;
	public ChannelLayout config;
	public ChannelLayout setup;
	public ChannelLayout channelLayout;
	public ChannelLayout buses;
	/** The points of the input patch, for consoles patched by one packet (dp.MixerRouting). */
	public Strip[] strips = new Strip[0];
	/** The console's meter groups (family A's meters page). */
	public NamedTarget targets;
	/** The show (scenes, snippets, cues) of a console that keeps one; null otherwise. */
	public lorviDex.showfile.ShowData showData;
	public lorviDex.show.Show showControl;
	/** The console's clipboard for show slots, under both names. */
	public lorviDex.device.Mixer mixer;
	public lorviDex.clipboard.Clipboard clipboard;
	/** The snapshots of a console that keeps them; null otherwise. */
	public lorviDex.snapshot.SnapshotBank snapshotStore;
	/** The FX racks (lorviDex.fx.FxParts), under the three names the pages use. */
	public lorviDex.fx.EffectBank<?> effects;
	public lorviDex.fx.EffectBank<?> fxBank;
	public lorviDex.fx.EffectBank<?> effectBank;

	private final Device device;
	/**
	 * Every message the link receives goes to received.
	 */
	private final ConsoleLink connection = new ConsoleLink(this::received);

	public ProcessorContext(M model) {
		this.model = model;
		device = new Device(model.getProperties());
		// The registry's link is set before the model builds its tree into this context, so the
		// tree is built against a registry already tied to this context.
		parameters.link = this;
		model.build(this);
	}

	/** Opens the link to the console and asks it for every attached parameter's current value. */
	public void connect(String host, int port) throws IOException {
		connection.open(host, port);
		// Querying runs on its own daemon thread, so connect returns once the link is open and the
		// query never keeps the JVM alive.
		Thread query = new Thread(() -> {
			try {
				parameters.queryAll();
			} catch (InterruptedException e) {
				// On interrupt the query stops and the thread's interrupt flag is set again.
				Thread.currentThread().interrupt();
			}
		}, "console-query");
		query.setDaemon(true);
		query.start();
	}

	public void close() {
		connection.close();
	}

	private void received(OscMessage message) {
		// invokeLater runs dispatches one at a time on the event thread, in the order messages
		// arrive. Registry updates therefore never race with the UI.
		EventQueue.invokeLater(() -> parameters.dispatch(message));
	}

	public ConsoleLink getConnection() {
		return connection;
	}

	/** The link to a remote controller that drives editors, where one is linked; else null. */
	public lorviDex.remote.RemoteLink remote;

	/** The session of this console as the FX editors reach it: this context. */
	public ProcessorContext<M> session() {
		return this;
	}

	/** The console model, whose refresh rebuilds its lists that follow values. */
	public M mixer() {
		return model;
	}

	public Device getDevice() {
		return device;
	}

	/** The device again: pages read its properties through either name. */
	public Device getConfig() {
		return device;
	}

	public SyncRegistry syncGroup() {
		return parameters;
	}

	/** Sets the channel contexts (contexts and channels are one array) and their layout. */
	public void setChannels(AppContext[] all, ChannelLayout layout) {
		// All five layout names and both channel-array names get the same objects, so pages
		// reading any of them agree.
		channels = all;
		contexts = all;
		channelMap = layout;
		config = layout;
		setup = layout;
		channelLayout = layout;
		buses = layout;
	}

	/**
	 * Returns a new array of the matching channels in model order, and an empty array when none
	 * match.
	 */
	public AppContext[] filterChannels(Predicate<AppContext> filter) {
		List<AppContext> out = new ArrayList<>();
		for (AppContext c : channels) {
			if (filter.test(c)) {
				out.add(c);
			}
		}
		return out.toArray(new AppContext[0]);
	}

	@Override
	public boolean isOffline() {
		return connection.isOffline();
	}

	/** True while a console is connected: it echoes every value set. */
	public boolean isLive() {
		// Live is just the opposite of the link's offline state.
		return !isOffline();
	}

	@Override
	public void send(byte[] message) {
		connection.send(message);
	}

	/** Presets can be saved to the console while it is connected. */
	public boolean allowsSaving() {
		return isLive();
	}

	public PollingSync createPollable() {
		return new PollingSync(this);
	}

	/** The input and block routing of a console of family A; null for others. */
	public lorviDex.routing.RoutingModel routing() {
		// Looks the part up by class in the shared registry, so this gives null when the model
		// registered no RoutingModel.
		return models.get(lorviDex.routing.RoutingModel.class);
	}

	/** The preamps of a console with headamps (family A: 128, see processing.Headamp); else empty. */
	public lorviDex.processing.Headamp[] headamps = new lorviDex.processing.Headamp[0];
	/** The console's password and bus locks, and the user this remote is on the console. */
	public lorviDex.security.SecuritySettings security;
	public lorviDex.security.Users users;
	/** The console's solo switches (the main menu's Clear Solo), under both names. */
	public final lorviDex.solo.SoloControl soloControl = new lorviDex.solo.SoloControl(this);
	/**
	 * solo and soloControl are one object, made with this context when the context is built.
	 */
	public final lorviDex.solo.SoloControl solo = soloControl;
	/** The console's screens; set by the model. */
	public lorviDex.surface.Displays displays;
	/** The sources a channel's input can take, in groups (family B); null for others. */
	public lorviDex.routing.RoutingTable inputRouting;
	private final java.util.Map<String, lorviDex.binding.Binding<MeterSource>> bindings =
			new java.util.concurrent.ConcurrentHashMap<>();

	public lorviDex.surface.Displays getDisplays() {
		return displays;
	}

	/** The link that moves values and meters; the console tabs reset its meters through it. */
	public ConsoleLink getEngine() {
		return connection;
	}

	public ConsoleLink getSession() {
		return connection;
	}

	public lorviDex.routing.RoutingTable getRouting() {
		return inputRouting;
	}

	/**
	 * A value the model keeps for a channel; kind 1 is the meter of the channel's input (bank
	 * "inputs", before the fader), null for a channel without an input.
	 */
	public lorviDex.binding.Binding<MeterSource> getBinding(AppContext channel, int kind) {
		// Bindings are cached by "index/kind"; channel 5 with kind 1 gives "5/1". Repeated calls
		// therefore return the same Binding, and its MeterSource is built once.
		return bindings.computeIfAbsent(channel.index + "/" + kind, k -> {
			boolean input = channel.kind == AppContext.Kind.INPUT || channel.kind == AppContext.Kind.AUX
					|| channel.kind == AppContext.Kind.RETURN;
			// Only kind 1 on an input, aux or return channel wraps a MeterSource on bank "inputs"
			// at the channel's index. Every other case wraps null.
			return new lorviDex.binding.Binding<MeterSource>(kind == 1 && input
					? new MeterSource(this, "inputs", channel.index) : null);
		});
	}

	/** The console's USB player (see usb.UsbPlayerConfig); set by the model. */
	public lorviDex.usb.UsbPlayerConfig usbPlayer;

	/** Copy and paste of channels (utility.MixerUtility); set by the model. */
	public lorviDex.utility.MixerUtility utility;
	/** The main outputs 1-16 of a console that routes them by menu (type A); empty otherwise. */
	public lorviDex.route.RouteSelector.Output[] outputs = new lorviDex.route.RouteSelector.Output[0];

	/** The console's screen. */
	public lorviDex.surface.Display getDisplay() {
		// Reads displays, so calling this before the model has set displays throws
		// NullPointerException.
		return displays.getPrimary();
	}

	public M getModel() {
		return model;
	}

	/** The link switch of a channel pair (see link.ChannelLinks). */
	public lorviDex.param.Parameter<Boolean> linkState(int id) {
		// Both link methods fetch the ChannelLinks part from the registry on every call.
		return parameters.get(lorviDex.link.ChannelLinks.class).state(id);
	}

	/** The two channels of the pair a linkable channel belongs to. */
	public AppContext[] linkedPair(AppContext channel) {
		return parameters.get(lorviDex.link.ChannelLinks.class).pair(channel);
	}

	/** The preamp of the channel's source (kind 0), followed until released. */
	public lorviDex.binding.Subscription<lorviDex.processing.SourceConfig> subscribe(AppContext channel, int kind) {
		return lorviDex.processing.SourceConfig.subscribe(this, channel, kind);
	}

	/** The channels by kind, as the meter bridge groups them. */
	public final lorviDex.selection.GroupBuilder structure = new lorviDex.selection.GroupBuilder(this);
}
