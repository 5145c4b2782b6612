/*
 * Groups a console's FX slots. activate must run once after slots is filled, since it points the
 * other arrays at it and activates every slot.
 */
package lorviDex.fx;

import lorviDex.controls.SendControl;
import lorviDex.effects.Effect;
import lorviDex.fxinfo.EffectInfo;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.sends.FxSend;

/**
 * The FX slots (racks) of a console: slotEffects holds each slot's current effect, slots the slots
 * themselves (each also the observable of its effect); units, racks, entries and typeSelectors are
 * the same array under the names the pages use. The processor context keeps the bank as effects,
 * fxBank and effectBank.
 */
public abstract class EffectBank<T extends EffectModel> {

	/**
	 * Empty until set, so loops over the send controls do nothing by default.
	 */
	public SendControl[] sendControls = new SendControl[0];
	public Observable<Effect>[] slotEffects;
	public T[] slots;
	public T[] units;
	public T[] racks;
	public T[] entries;
	public T[] typeSelectors;

	/** Points the other names at the slots and makes each slot's effect (see EffectModel). */
	public void activate() {
		units = slots;
		racks = slots;
		entries = slots;
		typeSelectors = slots;
		for (T slot : slots) {
			slot.activate();
		}
	}

	/** The send section of one effect: which controls and level meters belong to it. */
	public FxSend createSend(int fxNumber, ProcessorContext<?> chCtx) {
		// The channel context is not used; the send knows only its number and this bank.
		return new FxSend(fxNumber, this);
	}

	/** The inputs each effect has (left and right). */
	public int getInputsPerEffect() {
		return 2;
	}

	/** What an insert shows of a rack: its slot, its name and the type list. */
	public EffectInfo getInfo(int rack, ProcessorContext<?> ctx) {
		// rack indexes slots from 0, so a number outside the array throws.
		return new EffectInfo(rack, slots[rack]);
	}
}
