package lorviDex.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

public class BitFlagTest {

	@Test
	public void setsAndClearsOnlyItsBit() {
		Observable<Integer> mask = Observables.of(0b1010);
		BitFlag bit0 = new BitFlag(mask, 1);
		BitFlag bit3 = new BitFlag(mask, 8);
		assertFalse(bit0.get());
		assertTrue(bit3.get());
		bit0.set(true, this);
		assertEquals(0b1011, (int) mask.get());
		bit3.set(false, this);
		assertEquals(0b0011, (int) mask.get());
		assertTrue(new BitFlag(mask, 2).get());
	}

	@Test
	public void passesSourceChangesOnWithTheirSender() {
		Observable<Integer> mask = Observables.of(0);
		BitFlag flag = new BitFlag(mask, 4);
		List<Object[]> seen = new ArrayList<>();
		flag.addListener((v, s) -> seen.add(new Object[] { v, s }));
		mask.set(4, null);
		assertEquals(Boolean.TRUE, seen.get(0)[0]);
		assertEquals(null, seen.get(0)[1]);
		flag.set(false, this);
		assertEquals(Boolean.FALSE, seen.get(1)[0]);
		assertSame(this, seen.get(1)[1]);
	}

	@Test
	public void derivedObservableRefiresWithTheOrigin() {
		Observable<Integer> index = Observables.of(3);
		DerivedObservable label = new DerivedObservable(index) {
			@Override
			public Object get() {
				return "#" + source.get();
			}

			@Override
			public void write(Object value, Object sender) {
			}
		};
		List<Object[]> seen = new ArrayList<>();
		label.addListener((v, s) -> seen.add(new Object[] { v, s }));
		Object origin = new Object();
		index.set(5, origin);
		assertEquals("#5", seen.get(0)[0]);
		assertSame(origin, seen.get(0)[1]);
		label.fireChanged(null);
		assertEquals(null, seen.get(1)[1]);
	}

	@Test
	public void stringMaskSwitchesOnePosition() {
		Observable<String> sel = Observables.of("+-+");
		MaskBinding m = new MaskBinding(sel, 1);
		assertFalse(m.get());
		m.set(true, this);
		assertEquals("+++", sel.get());
		new MaskBinding(sel, 5).set(true, this);
		assertEquals("+++--+", sel.get());
	}
}
