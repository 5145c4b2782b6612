/*
 * EffectModel sets routing when it makes an effect and clears it when that effect is replaced.
 */
package lorviDex.fxmodel;

import lorviDex.x32fx.FxInputs;

/**
 * What an FX slot holds: every effect is one. routing is the slot's input sources while the effect
 * is active in a slot that has them (the send racks of the first console type), else null.
 */
public abstract class FxSlotModel {

	public FxInputs routing;
}
