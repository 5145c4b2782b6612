/*
 * Each subclass constructor calls the helpers, which pick a scale, create a value named by its
 * 1-based console index and record its default in a parallel list. attach and detach register that
 * list with a sync registry, reset sends the defaults back, and copy builds an unattached twin
 * holding the current values. part appends another effect's values to make an A/B type.
 */
package lorviDex.effects;

import java.util.ArrayList;
import java.util.List;

import lorviDex.format.ValueFormatter;
import lorviDex.fx.EffectModel;
import lorviDex.fxmodel.FxSlotModel;
import lorviDex.fxmodels.CopyableEffect;
import lorviDex.fxparams.FxParams;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.scale.ChoiceScale;
import lorviDex.scale.LinearScale;
import lorviDex.scale.LogScale;
import lorviDex.scale.ParameterScale;
import lorviDex.sync.SyncRegistry;

/**
 * One effect in an FX slot; the editor files that call it fx.Effect, dsp.Effect or effect.Effect
 * import this one. Its parameters are console values in console order below the slot
 * ({@code <slot>/par/01}, {@code /02} ...), in real units with a scale whose name is the
 * parameter's label. A model declares them in its constructor with the helpers below; a dual
 * type adds two parts, A's parameters and then B's, as many each. A constructor only makes the
 * values: the slot attaches them, so they follow the console, when the effect becomes its
 * current one.
 */
public abstract class Effect extends FxSlotModel implements FxParams, CopyableEffect {

	/**
	 * Null for copies, and then add makes values that have no path.
	 */
	protected final EffectModel slot;
	private final String name;
	private final int first;
	private final List<Parameter<?>> parameters = new ArrayList<>();
	/**
	 * Holds each parameter's initial value at the same index as parameters.
	 */
	private final List<Object> defaults = new ArrayList<>();
	/** The parts shown one at a time (A and B); 1 for a single effect. */
	protected int parts = 1;
	/**
	 * Counts the calls to part; parts follows it once the first part is added.
	 */
	private int joined;
	/**
	 * The registry last attached to, or null.
	 */
	private SyncRegistry attached;

	/** first: the number of slot parameters before this effect's (0, or where a part B starts). */
	protected Effect(EffectModel slot, String name, int first) {
		this.slot = slot;
		this.name = name;
		this.first = first;
	}

	public String getName() {
		return name;
	}

	public int getPartCount() {
		return parts;
	}

	public boolean isEditable() {
		return true;
	}

	/** Every parameter in console order (not only floats: switches and choices too). */
	@SuppressWarnings("unchecked")
	public Observable<Float>[] getParameters() {
		return parameters.toArray(new Observable[0]);
	}

	public Observable<Float>[] params() {
		return getParameters();
	}

	/** Registers the parameters, so they follow the console (each is asked for its value). */
	public void attach(SyncRegistry group) {
		// Only the latest registry is remembered for detach.
		attached = group;
		for (Parameter<?> p : parameters) {
			group.register(p);
		}
	}

	public void detach() {
		// A detach without an attach does nothing.
		if (attached != null) {
			for (Parameter<?> p : parameters) {
				attached.unregister(p);
			}
			attached = null;
		}
	}

	/** Sets every parameter to its default (sent to the console). */
	@SuppressWarnings("unchecked")
	public void reset() {
		// Each default is sent with this effect as the sender.
		for (int i = 0; i < parameters.size(); i++) {
			((Parameter<Object>) parameters.get(i)).set(defaults.get(i), this);
		}
	}

	/** A copy of the current values, bound to nothing (what the FX clipboard keeps). */
	public Effect copy() {
		return new Copy(this);
	}

	@Override
	public String toString() {
		return name;
	}

	/** The number of slot parameters up to the last one declared: where a next part starts. */
	protected final int next() {
		// With first 12 and five values declared this is 17, and the next value becomes console
		// index 18.
		return first + parameters.size();
	}

	protected final Parameter<Float> lin(String label, float min, float max, float def, String unit) {
		float span = max - min;
		// The step size follows the span: up to 2 gives 0.01, up to 50 gives 0.1, up to 3000 gives
		// 1, and anything larger gives 10; the decimals shown are then 2, 1, 0 and 0. A -20..20 dB
		// value spans 40, so it has 400 steps and one decimal.
		float res = span <= 2 ? 0.01f : span <= 50 ? 0.1f : span <= 3000 ? 1f : 10f;
		int decimals = res < 0.1f ? 2 : res < 1f ? 1 : 0;
		return add(new LinearScale(label, min, max, Math.round(span / res), unit, decimals, def), def);
	}

	protected final Parameter<Float> log(String label, float min, float max, float def, String unit) {
		// A log value always has 100 steps, whatever its range.
		return add(new LogScale(label, min, max, 100, unit, def), def);
	}

	/** A parameter of whole numbers from min to max. */
	protected final Parameter<Float> num(String label, float min, float max, float def, String unit) {
		// There is one step per whole number, so 1 to 16 gives 15 steps.
		return add(new LinearScale(label, min, max, Math.round(max - min), unit, 0, def), def);
	}

	protected final Parameter<Float> db(String label, float min, float max, float def) {
		return lin(label, min, max, def, "dB");
	}

	protected final Parameter<Float> pct(String label, float def) {
		return lin(label, 0, 100, def, "%");
	}

	protected final Parameter<Float> hz(String label, float min, float max, float def) {
		return log(label, min, max, def, "Hz");
	}

	protected final Parameter<Float> ms(String label, float min, float max, float def) {
		return log(label, min, max, def, "ms");
	}

	/** A stepped parameter shown on a dial: its value is the index of a label, as a float. */
	protected final Parameter<Float> list(String label, int def, String... labels) {
		return add(new ChoiceScale(label, labels), (float) def);
	}

	/** A choice whose value is the index of a label. */
	protected final Parameter<Integer> choice(String label, int def, String... labels) {
		return add(new ChoiceScale(label, labels), def);
	}

	protected final Parameter<Boolean> toggle(String label, boolean def) {
		// A switch stored as a Boolean, labelled Off and On.
		return add(new ChoiceScale(label, "Off", "On"), def);
	}

	/** Adds a part's parameters after the ones declared so far; two parts make an A/B effect. */
	protected final <E extends Effect> E part(E part) {
		Effect p = part;
		// The part's own first sets its names, so a part built with first equal to this effect's
		// next() continues the numbering.
		parameters.addAll(p.parameters);
		defaults.addAll(p.defaults);
		// Each call adds one to parts: one part gives 1 and two parts give 2.
		parts = ++joined;
		return part;
	}

	private <T> Parameter<T> add(ParameterScale scale, T initial) {
		// next() is read before the value is added to the list, so indices are 1-based: the first
		// value of an effect with first 0 is index 1.
		Parameter<T> p = slot == null ? new Parameter<T>(null, null, scale, initial)
				: slot.channelContext.parameters.create(
						slot.path + "/par/" + ValueFormatter.formatIndex(next() + 1), scale, initial);
		parameters.add(p);
		defaults.add(initial);
		return p;
	}

	private static final class Copy extends Effect {

		Copy(Effect of) {
			super(null, of.name, 0);
			Effect self = this;
			for (Parameter<?> p : of.parameters) {
				// Each value is rebuilt from its scale and its current value, which becomes the
				// copy's default, so reset on a copy restores the copied values.
				self.add(p.getScale(), p.get());
			}
			// The copy keeps the part count, so it shows the same number of parts.
			parts = of.parts;
		}
	}
}
