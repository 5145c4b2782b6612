/*
 * Subclasses supply createEffect and getEffectTypes. Every Observable method delegates to owner,
 * so listeners on the slot hear about each new effect.
 */
package lorviDex.fx;

import lorviDex.effects.Effect;
import lorviDex.effects.EffectSlot;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.x32fx.FxInputs;

/**
 * One FX slot (rack): the effect type at {@code <path>/type} (int, see createEffect) and the effect
 * of that type, which the slot also is the observable of. Nothing is made in the constructor:
 * {@link #activate} registers the type and makes the effect of the current type; from then on each
 * new type, from the console or the user, detaches the old effect's parameters and attaches the
 * new one's. A type the user picks also sets the new effect's parameters to their defaults on the
 * console, as the console does when its type changes.
 */
public abstract class EffectModel implements Observable<Effect>, ChangeListener<Integer> {

	public final ProcessorContext<?> channelContext;
	public final int slotNumber;
	/** The slot's address, e.g. "/fx/1". */
	public final String path;
	/** The effect type; type is the same value. */
	public final Parameter<Integer> definition;
	public final Parameter<Integer> type;
	/** The slot's current effect (null while no effect is made). */
	public final Observable<Effect> owner;
	/** The slot's input sources, for a slot that has them; null otherwise. */
	public FxInputs inputs;
	private int active = -1;

	protected EffectModel(String busType, int slotNumber, ProcessorContext<?> channelContext,
			Observable<Effect> owner) {
		this.channelContext = channelContext;
		this.slotNumber = slotNumber;
		// slotNumber counts from 0 and the path from 1: busType "/fx/" with slot 0 gives "/fx/1".
		this.path = busType + (slotNumber + 1);
		this.owner = owner;
		definition = channelContext.parameters.create(path + "/type", null, 0);
		type = definition;
	}

	/** The effect model of a type number, or null for a number without one. */
	public abstract Effect createEffect(int effectType);

	/** Every effect type with its number, in number order. */
	public abstract EffectSlot[] getEffectTypes(int effectSlotCount);

	/** Registers the slot's values and makes the effect of the current type. */
	public void activate() {
		// inputs must be set before activate, because only then are its left and right values
		// registered here and handed to each effect as routing.
		definition.addListener(this);
		channelContext.syncGroup().register(definition);
		if (inputs != null) {
			channelContext.syncGroup().register(inputs.left);
			channelContext.syncGroup().register(inputs.right);
		}
		// The first effect is made with byUser false, so nothing is published or reset on the
		// console.
		select(definition.get(), false);
	}

	/** The current effect, or null. */
	public Effect current() {
		return owner.get();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		if (value instanceof Integer) {
			// A change that carries a sender is treated as the user's pick; one with a null sender
			// is treated as coming from the console.
			select((Integer) value, sender != null);
		}
	}

	private void select(int effectType, boolean byUser) {
		// A type whose createEffect gave null leaves active at -1, so it is tried again on every
		// change.
		if (effectType == active && owner.get() != null) {
			return;
		}
		Effect old = owner.get();
		if (old != null) {
			// The old effect stops following the parameters and loses its routing before the new
			// one is made.
			old.detach();
			old.routing = null;
		}
		Effect e = createEffect(effectType);
		// Example: type 5 from the user replaces the old effect, publishes 5, resets the new
		// effect's values and attaches it. A type with no model leaves active at -1 and the owner
		// null.
		active = e == null ? -1 : effectType;
		if (e != null) {
			e.routing = inputs;
			if (byUser) {
				// the console (and every other client) must have the type before the new values
				channelContext.parameters.publish(definition.getAddress(), effectType);
				e.reset();
			}
			e.attach(channelContext.syncGroup());
		}
		owner.set(e, this);
	}

	@Override
	public Effect get() {
		return owner.get();
	}

	@Override
	public void set(Effect value, Object sender) {
		owner.set(value, sender);
	}

	@Override
	public void addListener(ChangeListener<?> listener) {
		owner.addListener(listener);
	}

	@Override
	public void removeListener(ChangeListener<?> listener) {
		owner.removeListener(listener);
	}

	@Override
	public void clearListeners() {
		owner.clearListeners();
	}
}
