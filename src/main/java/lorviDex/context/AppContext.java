/*
 * Holds one channel's parameters and the DataNode tree they sit in, plus public slots that the
 * console model fills after construction. The constructor fixes the index, kind, label and tree
 * prefix, and a meter at that index in the "channels" bank. param creates each parameter at
 * prefix/path, registers it with the processor's registry and adds it to the tree under a
 * container bit. Several fields are the same object under other names. sendState combines a mode,
 * the on switch and the per-bus on switches into one observable Boolean.
 */
package lorviDex.context;

import lorviDex.channel.Channel;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.registry.Registry;
import lorviDex.scale.ParameterScale;
import lorviDex.sync.SyncRegistry;
import lorviDex.tree.DataNode;

/**
 * One channel of the console: its remote parameters under one address prefix (e.g. /ch/01), and
 * the tree of those values (rootNode) that presets are stored from. Each value belongs to one
 * container (CONFIG, GATE, DYNAMICS, EQ, SENDS, MIX); the console model decides which parameters a
 * channel of each kind has.
 */
public class AppContext extends Channel {

	/**
	 * The container flags are distinct powers of two, so they can be combined into a mask.
	 */
	public static final int CONFIG = 1;
	public static final int GATE = 2;
	public static final int DYNAMICS = 4;
	public static final int EQ = 8;
	public static final int SENDS = 16;
	public static final int MIX = 32;

	/** The kind of channel: inputs, aux inputs, returns, buses, matrices, mains, DCA groups. */
	public enum Kind { INPUT, AUX, RETURN, BUS, MATRIX, MAIN, DCA }

	public final Kind kind;
	/** The default name shown while the console has not sent one ("Ch 1", "Bus 3"). */
	public final String label;
	public final DataNode rootNode;
	/** The channel's level meter (bank "channels", at the channel's index). */
	public final MeterSource meter;
	/** The address prefix of the channel's insert point; null for a channel without one. */
	public String key;
	/** The insert point's values where the model builds them (type B); null otherwise. */
	public lorviDex.channels.items.InsertConfig insert;
	public final Config config = new Config();
	/** The same configuration under the name the effect pages read. */
	public final Config info = config;
	public final Mix mix = new Mix();
	/** The mix under the name the FX return strips read (its on switch as active). */
	public final Mix inputConfig = mix;
	/** The channel's send to the main bus; bus is the same send. Null where there is none. */
	public MainSend mainBus;
	public MainSend bus;
	/** The left and right levels of a stereo main (bank "main"); null for other channels. */
	public MeterSource leftLevel;
	public MeterSource rightLevel;
	/** The channel's parts found by class (its EQ data ...). */
	public final Registry features = new Registry();
	/** The preamp of an input channel; null for other channels. */
	public InputStage inputStage;
	/** The send levels (0..1) to each bus; empty for channels without sends. */
	@SuppressWarnings("unchecked")
	public Parameter<Float>[] sends = new Parameter[0];
	/** The buses the sends go to; null for channels without sends. */
	public SendScale scale;
	/**
	 * isHidden is true exactly when this is false.
	 */
	public boolean available = true;
	/** The channel as the input routing sees it, and whether it is on (family B); else null. */
	public lorviDex.channels.InputChannel channel;
	public lorviDex.channels.InputChannel.State state;
	/**
	 * The processor's parameter registry: every parameter is created, registered and looked up
	 * through it, and its link carries the values out.
	 */
	private final SyncRegistry registry;

	public AppContext(int index, Kind kind, String label, String prefix, ProcessorContext<?> processor) {
		super(index);
		this.kind = kind;
		this.label = label;
		this.registry = processor.parameters;
		// The prefix becomes the tree's address, and every parameter path is appended to it.
		rootNode = new DataNode(prefix);
		meter = new MeterSource(processor, "channels", index);
		config.index = index;
	}

	/** Creates, registers and adds to the tree a parameter at prefix/path. */
	public <T> Parameter<T> param(String path, ParameterScale scale, T initial, int container) {
		// The full address is prefix + "/" + path; e.g. prefix /ch/01 and path mix/fader give
		// /ch/01/mix/fader, while the tree gets the relative path.
		Parameter<T> p = registry.create(rootNode.address + "/" + path, scale, initial);
		registry.register(p);
		rootNode.add(path, p, container);
		return p;
	}

	public boolean hasScale() {
		return scale != null;
	}

	public boolean hasGate() {
		return has("gate/on");
	}

	public boolean hasCompressor() {
		return has("dyn/on");
	}

	/**
	 * Looks only at the direct children of rootNode and compares each name with path as a whole.
	 */
	private boolean has(String path) {
		for (DataNode n : rootNode.children) {
			if (n.name.equals(path)) {
				return true;
			}
		}
		return false;
	}

	public boolean isHidden() {
		return !available;
	}

	/** The link to the console that this channel's values go out on. */
	public lorviDex.remote.ValueHolder<?> link() {
		return registry.link;
	}

	/** On and not muted: the channel passes signal to the mix. */
	public Observable<Boolean> activeState() {
		return mix.enabled;
	}

	@Override
	public String toString() {
		// Falls back to the label when there is no name parameter or when its value is null or
		// empty.
		String n = config.name == null ? null : config.name.get();
		return n == null || n.isEmpty() ? label : n;
	}

	/** The channel's name, colour and input settings. */
	public static final class Config {
		public Parameter<String> name;
		public Parameter<Integer> color;
		/** The input source (an index into the console's source list); null where there is none. */
		public Parameter<Integer> source;
		public int index;
		public boolean stereo;
		public boolean linked;
	}

	/** The channel's level into its mix: fader position (0..1), on switch and pan (0..1). */
	public static final class Mix {
		public Parameter<Float> level;
		public Parameter<Boolean> enabled;
		public Parameter<Float> pan;
		/** The on switch (enabled). */
		public Parameter<Boolean> active;
	}

	/**
	 * A channel's send to the main bus: its switch to the stereo main (lrEnabled, also lrOn), the
	 * level and pan it goes there with (its fader and pan), and where the console has a mono/centre
	 * main the switch and level to that (else null).
	 */
	public static final class MainSend {
		public Parameter<Boolean> lrEnabled;
		public Parameter<Boolean> lrOn;
		public Parameter<Float> lrLevel;
		public Parameter<Float> pan;
		public Parameter<Boolean> monoEnabled;
		public Parameter<Float> monoLevel;
	}

	/** The preamp of an input channel: trim (0..1, 0.5 = 0 dB) and polarity. */
	public static final class InputStage {
		public Parameter<Float> trim;
		public Parameter<Boolean> polarity;
		/** A console with USB returns: the input takes the USB return, and its gain (else null). */
		public Parameter<Boolean> useUsb;
		public Parameter<Float> usbGain;
		/** The channel's pan (the mix pan), shown with the input. */
		public Parameter<Float> pan;
	}

	/** The channel's input and USB return (consoles with a USB interface); set by the model. */
	public lorviDex.channelio.ChannelIo io;
	/** The channel as a source others pick by name (the bus locks of the security page). */
	public final Source source = new Source(this);

	public static final class Source {
		public final Descriptor descriptor;

		Source(AppContext channel) {
			descriptor = new Descriptor(channel);
		}
	}

	public static final class Descriptor {
		private final AppContext channel;

		Descriptor(AppContext channel) {
			this.channel = channel;
		}

		/** The channel's name, or its label while it has none. */
		public String getName() {
			return channel.toString();
		}
	}

	/** The gate and the compressor of a channel with an input (dynamics.*); null otherwise. */
	public lorviDex.effect.Effect gate;
	public lorviDex.effect.Effect dynamics;
	/** The graphic EQ of a bus, matrix or main; null otherwise. */
	public lorviDex.geq.GraphicEq geq;
	/** The pair the channel can be linked in (see link.ChannelLinks). */
	public final lorviDex.link.LinkInfo linkInfo = new lorviDex.link.LinkInfo();
	/** The channel's input configuration under the name the key source dialog reads. */
	public final Config routing = config;
	/** The meter of the channel's input signal. */
	public final lorviDex.detector.LevelDetector.Input signal = new lorviDex.detector.LevelDetector.Input();

	/**
	 * Whether the channel feeds the mix that mode names: 0 the main mix (the channel on), n its
	 * send to bus n (the channel and that send on).
	 */
	@SuppressWarnings("unchecked")
	public Observable<Boolean> sendState(Observable<Integer> mode) {
		// Slot 0 holds the mode, slot 1 the on switch, and slot n+1 the on switch of bus n, so
		// mode n selects sources[n + 1].
		Observable<?>[] sources = new Observable<?>[sends.length + 2];
		sources[0] = mode;
		sources[1] = mix.enabled;
		for (int i = 0; i < sends.length; i++) {
			// The on switches are looked up by address, so they must already be registered, as
			// ConsoleModel.sends does.
			sources[i + 2] = registry.lookup(rootNode.address + "/mix/" + lorviDex.format.ValueFormatter.formatIndex(i + 1) + "/on");
		}
		return new lorviDex.binding.ValueView<Boolean>(sources) {
			private Observable<Boolean> current() {
				Integer m = mode.get();
				// A mode of null, 0 or above the bus count selects no send, so only the on switch
				// counts; e.g. with 8 buses, mode 3 picks sources[4], the switch of bus 3.
				return (Observable<Boolean>) (m == null || m < 1 || m > sends.length ? null : sources[m + 1]);
			}

			@Override
			public Boolean get() {
				Observable<Boolean> send = current();
				// Passes only when the channel is on and, if a send is selected, that send is on
				// too; a null value counts as off.
				return Boolean.TRUE.equals(mix.enabled.get()) && (send == null || Boolean.TRUE.equals(send.get()));
			}

			@Override
			public void set(Boolean value, Object sender) {
				(current() == null ? mix.enabled : current()).set(value, sender);
			}
		};
	}

	/** The channel's switch to the main bus, where it has one; else its on switch. */
	public Observable<Boolean> secondaryActiveState() {
		// Channels without a main send fall back to their on switch.
		return mainBus != null ? mainBus.lrEnabled : mix.enabled;
	}
}
