/*
 * Checks that setting strip input sources sends a patch packet covering all strips. It also checks
 * that dispatching that packet back restores the sources and sends nothing. The ValueHolder link
 * reports itself online and records every outgoing message, decoded, in a list.
 */
package lorviDex.dp;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.io.PacketBuffer;
import lorviDex.model.MixerModel;
import lorviDex.osc.OscMessage;
import lorviDex.processor.ProcessorContext;
import lorviDex.remote.ValueHolder;

public class MixerRoutingTest {

	@Test
	public void thePatchPacketRoundTripsIncludingTheStereoStrips() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		List<OscMessage> sent = new ArrayList<>();
		pc.parameters.link = new ValueHolder<Object>() {
			@Override
			public boolean isOffline() {
				return false;
			}

			@Override
			public void send(byte[] message) {
				sent.add(OscMessage.decode(message));
			}
		};
		// Each source change sends the whole packet again, so only the last message is inspected.
		pc.strips[0].input.source.set(0x101, null);
		pc.strips[43].input.source.set(0x20a, null);
		pc.strips[44].input.source.set(0x205, null);
		pc.strips[45].input.source.set(0x902, null);
		OscMessage last = sent.get(sent.size() - 1);
		assertEquals("501/4129", last.address);
		byte[] packet = (byte[]) last.args[0];
		// 96 bytes hold 48 two-byte entries; the last four sit at offsets 88, 90, 92 and 94.
		assertEquals(96, packet.length);
		// Strips 44 and 45 each fill two entries, an even source and the one after it. Strip 44's
		// 0x205 is written as the pair 0x204, 0x205, and strip 45's 0x902 as 0x902, 0x903.
		assertEquals(0x204, PacketBuffer.readShort(packet, 88));
		assertEquals(0x205, PacketBuffer.readShort(packet, 90));
		assertEquals(0x902, PacketBuffer.readShort(packet, 92));
		assertEquals(0x903, PacketBuffer.readShort(packet, 94));

		for (int i = 0; i < 46; i++) {
			// Every strip is reset with MixerRouting as the sender. The count in before is taken
			// only after these writes, so their sends do not count.
			pc.strips[i].input.source.set(4096, pc.registry.get(MixerRouting.class));
		}
		int before = sent.size();
		// Dispatching the packet restores each strip, with strip 44 reading back 0x204, the first
		// of its pair. The count check proves that nothing was sent in reply.
		pc.parameters.dispatch(new OscMessage("501/4129", (Object) packet));
		assertEquals(0x101, (int) pc.strips[0].input.source.get());
		assertEquals(0x20a, (int) pc.strips[43].input.source.get());
		assertEquals(0x204, (int) pc.strips[44].input.source.get());
		assertEquals(0x902, (int) pc.strips[45].input.source.get());
		assertEquals(before, sent.size());
	}
}
