/*
 * Subclasses pass a part name, a container number, the threshold scale and default, key sources
 * and mode labels, and the constructor builds every value from them. Values are made through the
 * channel's param with the part name as prefix; only the on switch is looked up among the
 * processor's parameters. Subclasses give ratio and the curve, and may give attack and keyAttack.
 */
package lorviDex.effect;

import lorviDex.channels.items.KeySignalData;
import lorviDex.context.AppContext;
import lorviDex.items.ChannelItem;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ChoiceScale;
import lorviDex.scale.ParameterScale;
import lorviDex.scale.ScaleStep;

/**
 * A channel's dynamics processor (gate or compressor): its values below {@code <prefix>/<part>}
 * ({@code on}, {@code mode}, {@code thr}, its own, the key signal {@code key/}), its static curve
 * (gainAt) and the channel's input meter.
 */
public abstract class Effect implements ChannelItem {

	public final AppContext channel;
	public final Parameter<Boolean> enabled;
	public final Parameter<Integer> mode;
	public final KeySignalData keySignal;
	public final MeterSource meter;
	/** The gain it takes (1 = none): meter bank {@code dynamics}, gate 2 i, compressor 2 i + 1 of channel i. */
	public final MeterSource reduction;
	protected final Parameter<Float> threshold;
	private final String part;
	private final int container;

	@SuppressWarnings("unchecked")
	protected Effect(ProcessorContext<?> pc, AppContext channel, String part, int container, ParameterScale thr,
			float thrDefault, ScaleStep<?>[] keySources, String... modes) {
		this.channel = channel;
		this.part = part;
		this.container = container;
		// The on switch is looked up rather than created, so it is whatever the registry holds at
		// that address.
		enabled = (Parameter<Boolean>) pc.parameters.lookup(channel.rootNode.address + "/" + part + "/on");
		mode = param("mode", new ChoiceScale("Mode", modes), 0);
		threshold = param("thr", thr, thrDefault);
		keySignal = new KeySignalData(channel, part + "/key", container, keySources);
		meter = new MeterSource(pc, "inputs", channel.index);
		// Any part other than "gate" takes the odd index, so channel 3's compressor reads entry 7.
		reduction = new MeterSource(pc, "dynamics", 2 * channel.index + (part.equals("gate") ? 0 : 1));
	}

	protected final <T> Parameter<T> param(String name, ParameterScale scale, T initial) {
		// Names are relative to the part: "thr" in part "gate" becomes "gate/thr".
		return channel.param(part + "/" + name, scale, initial, container);
	}

	public Observable<Float> threshold() {
		return threshold;
	}

	public abstract Observable<Float> ratio();

	/**
	 * Returns null unless a subclass overrides it, and keyAttack does the same.
	 */
	public Observable<Float> attack() {
		return null;
	}

	public Observable<Float> keyAttack() {
		return null;
	}

	@Override
	public Observable<Integer> getMode() {
		return mode;
	}

	@Override
	public Observable<Float> getPrimary() {
		return threshold;
	}

	public abstract float gainAt(float levelDb);

	protected static float ratioValue(Observable<Float> ratio) {
		ParameterScale s = ratio.getScale();
		// Parses the text after the first colon of the ratio's formatted label. With no colon the
		// whole label is parsed, and text that is no number throws NumberFormatException.
		String label = s.format(s.toNormalized(ratio.get()));
		return Float.parseFloat(label.substring(label.indexOf(':') + 1));
	}
}
