/*
 * Drives SyncRegistry through a fake link that decodes each outgoing byte message back into an
 * OscMessage and records it. The tests can then check both what the registry puts on the wire and
 * what messages fed in through dispatch do to registered values. They cover a set and its echo,
 * the query sent when a value is registered, re-asking for lost answers with queryAll, and the
 * handing of unregistered addresses to a PathParser by prefix.
 */
package lorviDex.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import lorviDex.observable.Observable;
import lorviDex.osc.OscMessage;
import lorviDex.param.Parameter;
import lorviDex.parser.PathParser;
import lorviDex.remote.ValueHolder;

public class SyncRegistryTest {

	/**
	 * Decoded messages the link has been given, in order; JUnit builds a new instance for each
	 * test, so each test starts with an empty list.
	 */
	private final List<OscMessage> sent = new ArrayList<>();
	private final SyncRegistry registry = new SyncRegistry();

	@Before
	public void link() {
		// Always online and never answers: any reply a test needs is fed in by hand through
		// dispatch.
		registry.link = new ValueHolder<Object>() {
			@Override
			public boolean isOffline() {
				return false;
			}

			@Override
			public void send(byte[] message) {
				sent.add(OscMessage.decode(message));
			}
		};
	}

	@Test
	public void aSetSendsOneMessageAndTheEchoNotifiesWithoutResending() {
		// Registered with false, so registration itself sends nothing: the one message counted
		// after the set is the set.
		Parameter<Float> fader = registry.register(registry.create("/ch/01/mix/fader", null, 0f), false);
		List<Object[]> seen = new ArrayList<>();
		fader.addListener((v, s) -> seen.add(new Object[] { v, s }));
		fader.set(-10f, this);
		assertEquals(1, sent.size());
		assertEquals("/ch/01/mix/fader", sent.get(0).address);
		assertEquals(-10f, sent.get(0).args[0]);
		// The local listener hears the set at once, with the caller as its source.
		assertSame(this, seen.get(0)[1]);

		// The console's echo of the same value: dispatch returns true for a known address,
		// notifies a second time with a null source, and sends nothing back.
		assertTrue(registry.dispatch(new OscMessage("/ch/01/mix/fader", -10f)));
		assertEquals(1, sent.size());
		assertEquals(2, seen.size());
		assertEquals(-10f, seen.get(1)[0]);
		assertNull(seen.get(1)[1]);
	}

	@Test
	public void anAttachedValueIsQueriedAndTheAnswerUpdatesIt() {
		// Registered without the flag, the value is queried at once: one message with no arguments
		// goes out.
		Observable<Integer> source = registry.register(registry.create("/ch/02/config/source", 0));
		assertEquals(1, sent.size());
		assertEquals(0, sent.get(0).args.length);
		// The answer to that query becomes the value.
		registry.dispatch(new OscMessage("/ch/02/config/source", 7));
		assertEquals(7, (int) source.get());
		// an answer in another number type is brought to the value's type
		registry.dispatch(new OscMessage("/ch/02/config/source", 3f));
		assertEquals(Integer.valueOf(3), source.get());
	}

	@Test
	public void queryAllAsksAgainForAnswersLostOnTheWay() throws Exception {
		// A registry of its own whose link answers each query at once by dispatching 7. An address
		// in lost swallows its first query, and /unknown never answers.
		SyncRegistry fill = new SyncRegistry();
		Set<String> lost = new HashSet<>();
		// connected turns true only after every value is registered and the odd channels are
		// marked lost.
		boolean[] connected = { false };
		fill.link = new ValueHolder<Object>() {
			@Override
			public boolean isOffline() {
				return !connected[0];
			}

			@Override
			public void send(byte[] message) {
				String address = OscMessage.decode(message).address;
				if (!lost.remove(address) && !address.equals("/unknown")) {
					fill.dispatch(new OscMessage(address, 7));
				}
			}
		};
		List<Observable<Integer>> sources = new ArrayList<>();
		for (int i = 1; i <= 6; i++) {
			sources.add(fill.register(fill.create("/ch/0" + i + "/config/source", 0)));
			// Channels 1, 3 and 5 lose their first answer.
			if (i % 2 == 1) {
				lost.add("/ch/0" + i + "/config/source");
			}
		}
		// Never answered, yet queryAll still has to return.
		fill.register(fill.create("/unknown", 0));
		connected[0] = true;
		fill.queryAll();
		// lost is empty only if each lost address was asked again, and every source ends at 7.
		assertTrue(lost.isEmpty());
		for (Observable<Integer> source : sources) {
			assertEquals(7, (int) source.get());
		}
	}

	@Test
	public void anUnregisteredAddressReachesThePathParserOfItsPrefix() {
		List<String> items = new ArrayList<>();
		// Gets the items under /outputs/main/01 that no registered value claims, as a code and the
		// item text.
		registry.addParser(new PathParser("/outputs/main/01", (code, item) -> items.add(code + " " + item)));
		Observable<Integer> src = registry.register(registry.create("/outputs/main/01/src", 0), false);
		// pos has no registered value, so the parser takes it (as code 2, per the final check) and
		// dispatch returns true.
		assertTrue(registry.dispatch(new OscMessage("/outputs/main/01/pos", "PRE")));
		// A registered address under the parser's prefix still goes to its value, not to the
		// parser.
		assertTrue(registry.dispatch(new OscMessage("/outputs/main/01/src", 5)));
		// Channel 02 has neither a value nor a parser, so dispatch returns false and nothing is
		// recorded.
		assertFalse(registry.dispatch(new OscMessage("/outputs/main/02/pos", "PRE")));
		assertEquals(List.of("2 PRE"), items);
		assertEquals(5, (int) src.get());
	}
}
