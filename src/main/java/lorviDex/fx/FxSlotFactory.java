/*
 * Creates effect models for one effect slot, keyed by a type number from 0 to 60, and lists every
 * type the slot can host. The constructor also creates the slot's insert switch parameter and
 * registers it with the channel context's sync group. getEffectTypes finds the type list by
 * calling createEffect with rising numbers until it gets null. Both methods therefore depend on
 * the numbering in the switch running unbroken from 0.
 */
package lorviDex.fx;

import lorviDex.processor.ProcessorContext;
import lorviDex.effects.Effect;
import lorviDex.effects.EffectSlot;
import lorviDex.observable.Observable;
import lorviDex.x32fx.AmbienceReverb;
import lorviDex.x32fx.ChamberReverb;
import lorviDex.x32fx.ChorusChamber;
import lorviDex.x32fx.Combinator;
import lorviDex.x32fx.DelayChamber;
import lorviDex.x32fx.DelayChorus;
import lorviDex.x32fx.DelayFlanger;
import lorviDex.x32fx.DimensionalChorus;
import lorviDex.x32fx.DualCombinator;
import lorviDex.x32fx.DualDeEsser;
import lorviDex.x32fx.DualEnhancer;
import lorviDex.x32fx.DualExciter;
import lorviDex.x32fx.DualFairCompressor;
import lorviDex.x32fx.DualGuitarAmp;
import lorviDex.x32fx.DualLeisureCompressor;
import lorviDex.x32fx.DualPitch;
import lorviDex.x32fx.DualTubeStage;
import lorviDex.x32fx.DualUltimoCompressor;
import lorviDex.x32fx.DualXtecEq1;
import lorviDex.x32fx.DualXtecEq5;
import lorviDex.x32fx.EdisonImager;
import lorviDex.x32fx.FairCompressor;
import lorviDex.x32fx.FlangerChamber;
import lorviDex.x32fx.FourTapDelay;
import lorviDex.x32fx.GatedReverb;
import lorviDex.x32fx.GraphicEq;
import lorviDex.x32fx.HallReverb;
import lorviDex.x32fx.LeisureCompressor;
import lorviDex.x32fx.MidSideFairCompressor;
import lorviDex.x32fx.ModulationDelay;
import lorviDex.x32fx.MoodFilter;
import lorviDex.x32fx.PlateReverb;
import lorviDex.x32fx.PrecisionLimiter;
import lorviDex.x32fx.ReverseReverb;
import lorviDex.x32fx.RichPlateReverb;
import lorviDex.x32fx.RoomReverb;
import lorviDex.x32fx.RotarySpeaker;
import lorviDex.x32fx.SoundMaxer;
import lorviDex.x32fx.StereoChorus;
import lorviDex.x32fx.StereoDeEsser;
import lorviDex.x32fx.StereoDelay;
import lorviDex.x32fx.StereoEnhancer;
import lorviDex.x32fx.StereoExciter;
import lorviDex.x32fx.StereoFlanger;
import lorviDex.x32fx.StereoGuitarAmp;
import lorviDex.x32fx.StereoImager;
import lorviDex.x32fx.StereoPhaser;
import lorviDex.x32fx.StereoPitch;
import lorviDex.x32fx.StereoTubeStage;
import lorviDex.x32fx.StereoXtecEq1;
import lorviDex.x32fx.StereoXtecEq5;
import lorviDex.x32fx.SubOctaver;
import lorviDex.x32fx.ThreeTapDelay;
import lorviDex.x32fx.TremoloPanner;
import lorviDex.x32fx.UltimoCompressor;
import lorviDex.x32fx.VintageReverb;
import lorviDex.x32fx.VintageRoom;
import lorviDex.x32fx.WaveDesigner;

import java.util.ArrayList;
import java.util.List;

import lorviDex.x32fx.X32_FxProcessingFactoryBase;

public final class FxSlotFactory extends X32_FxProcessingFactoryBase {
  /**
   * On/off state of this slot's insert, stored under the slot's path and starting false.
   */
  public final Observable<Boolean> insertEnabled;

  public FxSlotFactory(String busType, int slotNumber, ProcessorContext<?> channelContext, Observable<Effect> owner) {
    super(busType, slotNumber, channelContext, owner);
    // The path uses a one-based slot number: bus type "/fx/" with slot 0 gives "/fx/1", so the
    // parameter below is named "/fx/1/insert".
    String path = busType + (slotNumber + 1);

    insertEnabled = channelContext.parameters.createBoolean((path + "/insert"), false);
    channelContext.syncGroup().register(insertEnabled);
  }

  // Maps the console's effect type number to the effect model.
  @Override
  public final Effect createEffect(int effectType) {
    // Each case builds a new instance bound to this factory, so two calls with the same number
    // give two separate objects.
    switch (effectType) {
      case 0: return new HallReverb(this);
      case 1: return new AmbienceReverb(this);
      case 2: return new RichPlateReverb(this);
      case 3: return new RoomReverb(this);
      case 4: return new ChamberReverb(this);
      case 5: return new PlateReverb(this);
      case 6: return new VintageReverb(this);
      case 7: return new VintageRoom(this);
      case 8: return new GatedReverb(this);
      case 9: return new ReverseReverb(this);
      case 10: return new StereoDelay(this);
      case 11: return new ThreeTapDelay(this);
      case 12: return new FourTapDelay(this);
      case 13: return new StereoChorus(this);
      case 14: return new StereoFlanger(this);
      case 15: return new StereoPhaser(this);
      case 16: return new DimensionalChorus(this);
      case 17: return new MoodFilter(this);
      case 18: return new RotarySpeaker(this);
      case 19: return new TremoloPanner(this);
      case 20: return new SubOctaver(this);
      case 21: return new DelayChamber(this);
      case 22: return new ChorusChamber(this);
      case 23: return new FlangerChamber(this);
      case 24: return new DelayChorus(this);
      case 25: return new DelayFlanger(this);
      case 26: return new ModulationDelay(this);
      // Cases 27 to 30 share GraphicEq and differ only in the count passed as second argument (2
      // for the dual variants, 1 for stereo) and in the display name.
      case 27: return new GraphicEq(this, 2, "Dual GEQ");
      case 28: return new GraphicEq(this, 1, "Stereo GEQ");
      case 29: return new GraphicEq(this, 2, "Dual TruEQ");
      case 30: return new GraphicEq(this, 1, "Stereo TruEQ");
      case 31: return new DualDeEsser(this);
      case 32: return new StereoDeEsser(this);
      case 33: return new StereoXtecEq1(this);
      case 34: return new DualXtecEq1(this);
      case 35: return new StereoXtecEq5(this);
      case 36: return new DualXtecEq5(this);
      case 37: return new WaveDesigner(this);
      case 38: return new PrecisionLimiter(this);
      // Some single models take an extra argument of 0 here, while their dual forms are separate
      // classes built from the factory alone.
      case 39: return new Combinator(this, 0);
      case 40: return new DualCombinator(this);
      case 41: return new FairCompressor(this, 0, "", true);
      case 42: return new MidSideFairCompressor(this);
      case 43: return new DualFairCompressor(this);
      case 44: return new LeisureCompressor(this, 0, "");
      case 45: return new DualLeisureCompressor(this);
      case 46: return new UltimoCompressor(this, 0, "");
      case 47: return new DualUltimoCompressor(this);
      case 48: return new DualEnhancer(this);
      case 49: return new StereoEnhancer(this);
      case 50: return new DualExciter(this);
      case 51: return new StereoExciter(this, 0);
      case 52: return new StereoImager(this);
      case 53: return new EdisonImager(this);
      case 54: return new SoundMaxer(this);
      case 55: return new DualGuitarAmp(this);
      case 56: return new StereoGuitarAmp(this);
      case 57: return new DualTubeStage(this);
      case 58: return new StereoTubeStage(this);
      case 59: return new DualPitch(this);
      case 60: return new StereoPitch(this);
    }
    // Any number outside 0 to 60, negatives included, yields null, which getEffectTypes takes as
    // the end of the list.
    return null;
  }

  @Override
  public final EffectSlot[] getEffectTypes(int effectSlotCount) {
    // Capacity 61 matches cases 0 to 60 in createEffect.
    List<EffectSlot> effectSlots = new ArrayList<EffectSlot>(61);
    // The bound of 100 only caps the search; with the current switch the loop stops at 61 when
    // createEffect returns null, giving 61 entries. A gap in the numbering would cut the list at
    // that gap and hide every later type.
    for (int i = 0; i < 100; i++)
    {
      Effect effect = createEffect(i);
      if (effect == null) {
        break;
      }
      // Each entry pairs a freshly built effect with its type number, so list position and type
      // number agree.
      EffectSlot slot = new EffectSlot(effect, i);
      effectSlots.add(slot);
    }

    // The result is empty only if type 0 produced null.
    return effectSlots.toArray(new EffectSlot[0]);
  }
}
