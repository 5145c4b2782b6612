/*
 * Gives the effect models of this package one abstract base on the shared slot model; its
 * constructor passes bus type, slot number, channel context and owning observable through
 * unchanged.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * The FX slot of this effect family: the effect models of this package are made for it and keep
 * their parameters below its path ({@code <path>/par/01} ...). The slot logic is fx.EffectModel.
 */
public abstract class X32_FxProcessingFactoryBase extends EffectModel {

	protected X32_FxProcessingFactoryBase(String busType, int slotNumber, ProcessorContext<?> channelContext,
			Observable<Effect> owner) {
		super(busType, slotNumber, channelContext, owner);
	}
}
