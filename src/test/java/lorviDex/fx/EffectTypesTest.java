/*
 * Checks the effect types an FxSlotFactory offers: 61 entries whose type equals their index, each
 * with a non-empty name and no name repeated. Every type from 0 to 60 is then created and matched
 * against EDITORS in order. The first marker it implements picks the editor, and the effect must
 * also be an instance of that editor's value class. Public instance fields declared below Effect
 * must be filled, the bus editors fix the parameter count, and every editor kind must be chosen by
 * at least one type.
 */
package lorviDex.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import lorviDex.effects.*;
import lorviDex.fxmodel.FxBankParams;
import lorviDex.fxmodel.FxStripParams;
import lorviDex.fxmodel.RatioBankParams;
import lorviDex.fxmodel.StereoRatioParams;
import lorviDex.fxtypes.MsEffect;
import lorviDex.model.MixerModel;
import lorviDex.observable.Observables;
import lorviDex.params.*;
import lorviDex.processor.ProcessorContext;
import lorviDex.settings.*;

/** The 61 effect types of a slot and the editor each one's markers choose. */
public class EffectTypesTest {

	/** The editor markers in the order the providers test them, each with the values its editor reads. */
	private static final Class<?>[][] EDITORS = {
		{ GenericEffect.class, Effect.class }, { GenericStereoEffect.class, Effect.class },
		{ GenericDualEffect.class, Effect.class }, { GenericMonoEffect.class, Effect.class },
		{ GenericWideEffect.class, Effect.class }, { GenericCompactEffect.class, Effect.class },
		{ MultiEffect.class, EffectsSettings.class }, { VoiceEffect.class, VoiceSettings.class },
		{ OutputBusEffect.class, Effect.class }, { MonitorBusEffect.class, Effect.class },
		{ ModulationEffect.class, ModulationSettings.class }, { ChannelEffect.class, CrossfeedParams.class },
		{ SendEffect.class, CrossfeedEffect.class }, { RoutingEffect.class, RoutingEffect.class },
		{ MixerEffect.class, FxStripParams.class }, { DualEffect.class, DualFxParams.class },
		{ MsEffect.class, DualTrimParams.class }, { StereoEffect.class, StereoGainParams.class },
		{ StereoLinkedEffect.class, MidSideGainParams.class }, { BandEffect.class, MultibandParams.class },
		{ MultiBandEffect.class, DualMultibandParams.class }, { MasterEffect.class, StereoDynamics.class },
		{ DualOperatorEffect.class, OperatorSettings.class }, { EnvelopeEffect.class, EnvelopeSettings.class },
		{ StripEffect.class, MidSideEffect.class }, { SpectrumEffect.class, RatioBankParams.class },
		{ SplitEffect.class, StereoRatioParams.class }, { WaveEffect.class, FxBankParams.class },
		{ LeftRightEffect.class, StereoStripParams.class } };

	/**
	 * One factory serves both tests; it is built with a fresh processor context over an empty
	 * MixerModel.
	 */
	private final FxSlotFactory slot = new FxSlotFactory("/fx/", 0,
			new ProcessorContext<>(new MixerModel()), Observables.create(null));

	@Test
	public void theTypeListHolds61NamedTypesInNumberOrder() {
		EffectSlot[] types = slot.getEffectTypes(4);
		assertEquals(61, types.length);
		Set<String> names = new HashSet<>();
		for (int i = 0; i < types.length; i++) {
			assertEquals(i, types[i].type);
			assertFalse(types[i].name.isEmpty());
			names.add(types[i].name);
		}
		// A set size equal to the array length means no two types share a name.
		assertEquals(61, names.size());
		assertEquals("Dual GEQ", types[27].name);
	}

	@Test
	public void everyTypeFindsAnEditorWhoseValuesItHas() throws Exception {
		Set<Class<?>> kinds = new HashSet<>();
		for (int t = 0; t <= 60; t++) {
			Effect e = slot.createEffect(t);
			Class<?>[] editor = null;
			// The first match wins, so the order of EDITORS decides the editor when an effect
			// implements more than one marker.
			for (Class<?>[] k : EDITORS) {
				if (k[0].isInstance(e)) {
					editor = k;
					break;
				}
			}
			assertNotNull(e.getName() + " has no editor", editor);
			kinds.add(editor[0]);
			assertTrue(e.getName(), editor[1].isInstance(e));
			// Walks from the concrete class up to, but not including, Effect, so fields Effect
			// declares itself are not checked; a field named balance is exempt from the non-null
			// rule.
			for (Class<?> c = e.getClass(); c != Effect.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())
							&& !f.getName().equals("balance")) {
						assertNotNull(e.getName() + "." + f.getName(), f.get(e));
					}
				}
			}
			// Output bus editors expect exactly 10 parameters and monitor bus editors 9; other
			// kinds only face the even-count check below.
			int n = e.getParameters().length;
			if (editor[0] == OutputBusEffect.class) {
				assertEquals(10, n);
			} else if (editor[0] == MonitorBusEffect.class) {
				assertEquals(9, n);
			}
			// A/B copy and paste take halves of the parameter list
			assertTrue(e.getName(), e.getPartCount() == 1 || n % 2 == 0);
		}
		// every editor kind is in use
		assertEquals(EDITORS.length, kinds.size());
	}
}
