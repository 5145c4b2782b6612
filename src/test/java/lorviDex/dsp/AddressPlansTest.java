/*
 * Checks the parameter numbers that the plan classes and address maps compute from a MixerConfig
 * or a parent offset. Every number is counted up from 4096.
 */
package lorviDex.dsp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lorviDex.config.MixerConfig;
import lorviDex.dsp.addr.AddressMap102;
import lorviDex.dsp.addr.AddressMap110;
import lorviDex.dsp.addr.AddressMapDouble;

/** The parameter numbers the channel, link, mix and offset plans and the address maps derive. */
public class AddressPlansTest {

	/** 32 channels, 2 snakes, 1 main, no expanders or graphs, 16 buses, first channel at 4. */
	private final MixerConfig config = new MixerConfig(32, 2, 1, 0, 0, 0, 16, 4);

	@Test
	public void eachPlanPlacesItsBlockAfterTheSizesOfTheVariant() {
		// Channel 5 comes after 32 entries: 4096 + 32 + 5 = 4133.
		assertEquals(4096 + 32 + 5, new ChannelPlan(config).channelAddress(5));
		// For channel 0 the reduced plan gives 4096 + 32 + 4 + 1 = 4133.
		assertEquals(4096 + 32 + 4 + 1, new ReducedChannelPlan(config).channelAddress(0));
		assertEquals(8562, new ExtendedChannelPlan(config).linkAddress(3));
		// sends start after channels, snakes, main and buses: two per source, twenty per mix
		assertEquals(4096 + 53 + 2 * 3 + 20 * 2, new MixPlan(config).mixAddress(3, 2));
		// snake 1 of 2 owns the second pair of each channel, shifted by the first channel
		ChannelOffsetPlan snake = new ChannelOffsetPlan(1, 2, config);
		// Channel 0, second member of the snake's pair: 4096 + 4 * 4 + 2 + 1 = 4115.
		assertEquals(4096 + 4 * 4 + 2 + 1, snake.address(0, 1));
		// Each channel of the snake spans two numbers.
		assertEquals(snake.channelStart(0) + 2, snake.channelEnd(0));
	}

	@Test
	public void theAddressMapsSpanTheirRangeFromTheParentsOffset() {
		// Parent offset 10 and index 5 give a base of 4096 + 10 + 5 = 4111, with the limit 48
		// above it at 4159.
		AddressMap102 map = new AddressMap102(() -> 10, 5);
		assertEquals(4111, map.baseAddress());
		assertEquals(4159, map.limitAddress());
		// The double map at index 3 from offset 0 starts at 4102, six above 4096.
		assertEquals(4102, new AddressMapDouble(() -> 0, 3).baseAddress());
		AddressMap110 node = new AddressMap110(() -> 0, 2);
		assertEquals(110, node.nodeType());
		// The map of node type 110 spans 20 numbers from base to limit.
		assertEquals(20, node.limitAddress() - node.baseAddress());
	}
}
