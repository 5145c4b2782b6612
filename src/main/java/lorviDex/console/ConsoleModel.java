/*
 * The base of each console type: subclasses supply the codec and properties and implement build
 * with the static helpers. channel creates a context with the common parameters and appends it to
 * the list, so the list size becomes the next channel's index. mainSend, sends and input then add
 * optional parts to a channel that already exists. Every parameter goes through AppContext.param,
 * which registers it and places it in the channel's tree under a container flag.
 */
package lorviDex.console;

import java.util.List;

import lorviDex.codec.Codec;
import lorviDex.context.AppContext;
import lorviDex.context.AppContext.Kind;
import lorviDex.context.SendScale;
import lorviDex.format.ValueFormatter;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.property.PropertyMap;
import lorviDex.scale.LevelScale;
import lorviDex.scale.LogScale;

/**
 * One console type: its codec (name and description) and the builder of its parameter tree. A
 * {@link ProcessorContext} made for the model is filled by {@link #build(ProcessorContext)}.
 * <p>
 * Values travel in real units (the parameter's scale maps them to a 0..1 position). Every channel
 * has these parameters under its prefix (type, then the console's default): {@code config/name}
 * string "", {@code config/color} int 0, {@code mix/fader} float dB (-90 = off .. +10) 0,
 * {@code mix/on} boolean true, and except DCA groups {@code mix/pan} float -100..100 0. Channels
 * that feed the main (inputs, aux inputs, returns, buses) have {@code mix/st} boolean true, and
 * where the console has a mono main {@code mix/mono} boolean false and {@code mix/mlevel} float dB
 * -90. Inputs, aux inputs and returns have {@code mix/NN/level} float dB -90 and
 * {@code mix/NN/on} boolean true for each bus NN (01, 02 ...). Inputs and aux inputs have
 * {@code config/source} int (their own input by default), {@code preamp/trim} float dB (-18..18)
 * 0, {@code preamp/invert} boolean false, {@code gate/on}, {@code dyn/on}, {@code eq/on} boolean
 * false, and for the EQ bands B = 1..4 {@code eq/B/gain} float dB 0, {@code eq/B/freq} float Hz
 * (100, 400, 1600, 6400) and {@code eq/B/q} float 2.
 */
public abstract class ConsoleModel {

	public abstract Codec getCodec();

	/** The parts of a channel a preset can store, in the order of their section bits. */
	public Section[] getSections() {
		return new Section[] { new Section("Config", 0), new Section("Gate", 2), new Section("Dynamics", 3),
				new Section("EQ", 4), new Section("Sends", 5) };
	}

	/** Rebuilds the lists that follow the console's values (a type with none has nothing to do). */
	public void refresh() {
	}

	/** The properties of the console type: the features it has (see processor.Device). */
	public abstract PropertyMap getProperties();

	/** Builds the console tree (channel contexts, their parameters and the parts) into the context. */
	public abstract void build(ProcessorContext<?> context);

	/** Adds a channel with the parameters every channel has. */
	protected static AppContext channel(ProcessorContext<?> pc, List<AppContext> all, Kind kind, String label,
			String prefix) {
		// The index is the number of channels already added, and it also selects the channel's
		// slot in the "channels" meter bank, so the order of the calls matters.
		AppContext c = new AppContext(all.size(), kind, label, prefix, pc);
		c.config.name = c.param("config/name", null, "", AppContext.CONFIG);
		c.config.color = c.param("config/color", null, 0, AppContext.CONFIG);
		c.mix.level = c.param("mix/fader", pc.scales.faderScale(), 0f, AppContext.MIX);
		// One parameter serves as both active and enabled, so the two always change together.
		c.mix.active = c.mix.enabled = c.param("mix/on", null, true, AppContext.MIX);
		// DCA groups get no pan, so their mix.pan stays null.
		if (kind != Kind.DCA) {
			c.mix.pan = c.param("mix/pan", pc.scales.panScale(), 0f, AppContext.MIX);
		}
		all.add(c);
		return c;
	}

	/**
	 * Adds the channel's send to the main bus: {@code mix/st} boolean true, and with a mono main
	 * {@code mix/mono} boolean false and {@code mix/mlevel} float dB -90.
	 */
	protected static void mainSend(ProcessorContext<?> pc, AppContext c, boolean mono) {
		AppContext.MainSend m = new AppContext.MainSend();
		// lrOn is the same parameter as lrEnabled, and the level and pan reuse the channel's fader
		// and pan instead of new parameters.
		m.lrEnabled = c.param("mix/st", null, true, AppContext.MIX);
		m.lrOn = m.lrEnabled;
		m.lrLevel = c.mix.level;
		m.pan = c.mix.pan;
		if (mono) {
			m.monoEnabled = c.param("mix/mono", null, false, AppContext.MIX);
			// Without a mono main, monoEnabled and monoLevel stay null.
			m.monoLevel = c.param("mix/mlevel", pc.scales.faderScale(), LevelScale.OFF, AppContext.MIX);
		}
		c.mainBus = m;
		c.bus = m;
	}

	/** Adds the send of a channel to each of the buses, which are the channels from firstBus on. */
	@SuppressWarnings("unchecked")
	protected static void sends(ProcessorContext<?> pc, AppContext c, int firstBus, int buses) {
		// sends keeps only the level parameters; the on switches are registered and placed in the
		// tree but kept in no field.
		c.scale = new SendScale(firstBus, buses);
		c.sends = new Parameter[buses];
		for (int b = 0; b < buses; b++) {
			String n = "mix/" + ValueFormatter.formatIndex(b + 1);
			c.sends[b] = c.param(n + "/level", pc.scales.sendLevelScale(), LevelScale.OFF, AppContext.SENDS);
			c.param(n + "/on", null, true, AppContext.SENDS);
		}
	}

	/** Adds the input stage and processing of an input channel; source is its default input. */
	protected static void input(ProcessorContext<?> pc, AppContext c, int source) {
		c.config.source = c.param("config/source", null, source, AppContext.CONFIG);
		c.inputStage = new AppContext.InputStage();
		c.inputStage.trim = c.param("preamp/trim", pc.scales.trimScale(), 0f, AppContext.CONFIG);
		c.inputStage.polarity = c.param("preamp/invert", null, false, AppContext.CONFIG);
		// The container flag of each parameter decides which part of the channel tree it goes
		// into.
		c.param("gate/on", null, false, AppContext.GATE);
		c.param("dyn/on", null, false, AppContext.DYNAMICS);
		c.param("eq/on", null, false, AppContext.EQ);
		for (int b = 1; b <= 4; b++) {
			c.param("eq/" + b + "/gain", pc.scales.eqGainScale(), 0f, AppContext.EQ);
			c.param("eq/" + b + "/freq", new LogScale("Freq", 20f, 20000f, 200, "Hz", 1000f),
					25f * (1 << (2 * b)), AppContext.EQ);
			c.param("eq/" + b + "/q", pc.scales.qualityScale(), 2f, AppContext.EQ);
		}
	}
}
