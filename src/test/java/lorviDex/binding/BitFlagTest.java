/*
 * Checks that a BitFlag bound to a mask observable sets or clears only its own bit and forwards
 * every mask change to its listeners together with the sender.
 */
package lorviDex.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

public class BitFlagTest {

	@Test
	public void aFlagSwitchesOnlyItsBitAndPassesChangesOnWithTheirSender() {
		Observable<Integer> mask = Observables.of(0b1010);
		BitFlag bit0 = new BitFlag(mask, 1);
		List<Object[]> seen = new ArrayList<>();
		bit0.addListener((v, s) -> seen.add(new Object[] { v, s }));
		// Setting the flag for value 1 turns 0b1010 into 0b1011, and the listener gets true with
		// this as sender.
		bit0.set(true, this);
		assertEquals(0b1011, (int) mask.get());
		assertEquals(Boolean.TRUE, seen.get(0)[0]);
		assertSame(this, seen.get(0)[1]);
		// The flag for value 8 clears bit 3, giving 0b0011; its change also notifies bit0's
		// listener as entry 1, so the direct mask set with null becomes entry 2 and reads false.
		new BitFlag(mask, 8).set(false, this);
		assertEquals(0b0011, (int) mask.get());
		mask.set(0b0010, null);
		assertEquals(Boolean.FALSE, seen.get(2)[0]);
		assertEquals(null, seen.get(2)[1]);
	}
}
