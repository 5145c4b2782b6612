/*
 * Holds an effect bank of four slots and sixteen send controls, and builds FxSend objects that
 * bind one effect number to its share of those controls and of a shared level array. The
 * constructor fills the controls, the slot observables and their FxSlotFactory instances, all of
 * which createSend later reads.
 */
package lorviDex.fx;

import lorviDex.context.AppContext;
import lorviDex.processor.ProcessorContext;
import lorviDex.controls.SendControl;
import lorviDex.effects.EffectBank;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.sends.FxSend;
import lorviDex.scale.ScaleStep;

public final class FxSendSection extends EffectBank<FxSlotFactory> {
  /**
   * Shared by every send; createSend gives each effect a window starting at fxNumber times 10, so
   * effect 3 starts at index 30.
   */
  public final Observable<float[]> levels = Observables.create(new float[80]);

  public FxSendSection(ProcessorContext<?> channelContext) {
    sendControls = new SendControl[16];
    for (int i = 0; i < sendControls.length; i++) {
      sendControls[i] = new SendControl();
    }

    slotEffects = new Observable[4];
    slots = new FxSlotFactory[slotEffects.length];
    for (int i = 0; i < slotEffects.length; i++) {
      slotEffects[i] = Observables.create(null);
      slots[i] = new FxSlotFactory("/fx/", i, channelContext, slotEffects[i]);
    }
  }

  @Override
  public final FxSend createSend(int fxNumber, ProcessorContext<?> chCtx) {
    FxSend fxSend = new FxSend(fxNumber, this);
    fxSend.levels = levels;
    fxSend.levelOffset = (fxNumber * 10);

    AppContext[] channelStripList = chCtx.filterChannels(FxSendSection::isAssigned);
    // Entry 0 is always Off with value 0; each channel that has an insert follows with its config
    // index plus one, so a channel with index 4 gets value 5.
    ScaleStep[] channelNumbers = new ScaleStep[channelStripList.length + 1];
    channelNumbers[0] = ScaleStep.of("Off", 0);
    for (int i = 1; i <= channelStripList.length; i++) {
      AppContext ctx = channelStripList[i - 1];
      channelNumbers[i] = ScaleStep.of(ctx.toString(), ctx.config.index + 1);
    }

    fxSend.sourceOptions = channelNumbers;

    // Each effect owns four consecutive send controls.
    int sendIndex = fxNumber << 2;
    // fxNumber must be 0 to 3, since 16 controls make four groups; effect 2 gets controls 8 to 11,
    // and effect 4 would index past the array.
    fxSend.firstControl = sendControls[sendIndex];
    fxSend.secondControl = sendControls[(sendIndex + 1)];
    fxSend.thirdControl = sendControls[(sendIndex + 2)];
    fxSend.fourthControl = sendControls[(sendIndex + 3)];

    return fxSend;
  }

  private static boolean isAssigned(AppContext ctx) {
    return ctx.insert != null;
  }

  @Override
  public final int getInputsPerEffect() {
    return 2;
  }
}
