/*
 * Collects what one effect's send view uses: its number and bank, an observable array of send
 * levels read from levelOffset, the source options and four controls. Every field except fxNumber
 * and bank is public and mutable and is filled in after construction.
 */
package lorviDex.sends;

import lorviDex.controls.SendControl;
import lorviDex.fx.EffectBank;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.scale.ScaleStep;

/**
 * The sends of one effect: its four send controls, its window of the bank's send levels (levels
 * from levelOffset) and the sources an input can take ("Off", then the channels with an insert).
 */
public final class FxSend {

	public final int fxNumber;
	public final EffectBank<?> bank;
	public Observable<float[]> levels = Observables.create(new float[0]);
	public int levelOffset;
	public ScaleStep<?>[] sourceOptions = new ScaleStep<?>[0];
	public SendControl firstControl;
	public SendControl secondControl;
	public SendControl thirdControl;
	public SendControl fourthControl;

	public FxSend(int fxNumber, EffectBank<?> bank) {
		this.fxNumber = fxNumber;
		this.bank = bank;
	}

}
