/*
 * Fills a processor context with one of two FX bank layouts and installs it. Both layouts give
 * every channel with a key an InsertConfig before the bank is activated.
 */
package lorviDex.fx;

import lorviDex.channels.items.InsertConfig;
import lorviDex.clipboard.FxClipboard;
import lorviDex.context.AppContext;
import lorviDex.effects.Effect;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;
import lorviDex.x32fx.FxInputs;

/**
 * The FX racks a console model builds into its processor context (as effects, fxBank and
 * effectBank) with the FX clipboard service. A rack n (from 1) keeps its values below
 * {@code /fx/n}: {@code type} (int, the effect type 0-60 of FxSlotFactory), {@code par/01},
 * {@code par/02} ... (the effect's parameters in real units, see effects.Effect) and
 * {@code insert} (boolean).
 */
public final class FxParts {

	public static final int RACKS_A = 8;
	public static final int SEND_RACKS_A = 4;

	private FxParts() {
	}

	/**
	 * Type A: eight racks; racks 1-4 are fed from buses ({@code source/l}, {@code source/r}, see
	 * x32fx.FxInputs; power-on buses 13-16), racks 5-8 are taken by channel inserts (every
	 * channel with an insert point gets its values, channels.items.InsertConfig: input 2 r + 1 + n
	 * is input n of rack r from 0).
	 */
	@SuppressWarnings("unchecked")
	public static void buildA(ProcessorContext<?> pc) {
		lorviDex.effects.EffectBank<FxSlotFactory> bank = new lorviDex.effects.EffectBank<FxSlotFactory>() {
		};
		bank.slotEffects = new Observable[RACKS_A];
		bank.slots = new FxSlotFactory[RACKS_A];
		// Each rack gets its own observable for its effect, which the slot also exposes.
		for (int i = 0; i < RACKS_A; i++) {
			bank.slotEffects[i] = Observables.<Effect>create(null);
			bank.slots[i] = new FxSlotFactory("/fx/", i, pc, bank.slotEffects[i]);
			if (i < SEND_RACKS_A) {
				// Only the first SEND_RACKS_A racks get inputs, and they are set here, before
				// install, so that activate registers them. Rack index i takes bus BUSES - 4 + 1 +
				// i, e.g. 13 for i 0 if FxInputs.BUSES is 16.
				bank.slots[i].inputs = new FxInputs(pc.parameters, bank.slots[i].path, FxInputs.BUSES - SEND_RACKS_A + 1 + i);
			}
		}
		for (AppContext c : pc.channels) {
			// Channels whose key is null are left without insert values.
			if (c.key != null) {
				c.insert = new InsertConfig(c);
			}
		}
		install(pc, bank);
	}

	/**
	 * Type B: four racks (FxSendSection) fed by the channels' inserts; every channel with an
	 * insert point gets its values (channels.items.InsertConfig).
	 */
	public static void buildB(ProcessorContext<?> pc) {
		for (AppContext c : pc.channels) {
			if (c.key != null) {
				c.insert = new InsertConfig(c);
			}
		}
		install(pc, new FxSendSection(pc));
	}

	private static void install(ProcessorContext<?> pc, EffectBank<?> bank) {
		// All three context names point at the same bank. Activation comes after they are set and
		// before the clipboard service is registered.
		pc.effects = bank;
		pc.fxBank = bank;
		pc.effectBank = bank;
		bank.activate();
		pc.services.register(new FxClipboard());
	}
}
