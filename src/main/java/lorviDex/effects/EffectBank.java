package lorviDex.effects;

import lorviDex.fx.EffectModel;

/**
 * The FX bank under the name the send section uses; the bank is lorviDex.fx.EffectBank.
 */
public abstract class EffectBank<T extends EffectModel> extends lorviDex.fx.EffectBank<T> {
}
