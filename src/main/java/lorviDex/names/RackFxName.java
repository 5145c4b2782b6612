/*
 * A read-only string value naming what feeds one part of one FX rack. It watches every channel
 * name, every insert slot and the rack's left input, and get recomputes the name by walking the
 * channels in order.
 */
package lorviDex.names;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding.ValueView;
import lorviDex.context.AppContext;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * The name of what feeds a rack part: the bus on a send rack's left input, else the channel whose
 * insert takes the part (a stereo insert takes the whole rack, a mono one input 2 r + 1 + part of
 * rack r); "Not assigned" for none. It follows the routing and the names.
 */
public class RackFxName extends ValueView<String> {

	private final ProcessorContext<?> console;
	private final EffectModel rack;
	private final int part;

	public RackFxName(ProcessorContext<?> console, int rack, int part) {
		this.console = console;
		this.rack = console.effects.slots[rack];
		this.part = part;
		List<Observable<?>> sources = new ArrayList<>();
		for (AppContext c : console.channels) {
			sources.add(c.config.name);
			if (c.insert != null) {
				sources.add(c.insert.fxSlot);
			}
		}
		if (this.rack.inputs != null) {
			sources.add(this.rack.inputs.left);
		}
		setSources(sources.toArray(new Observable<?>[0]));
	}

	@Override
	public String get() {
		int r = rack.slotNumber;
		// The bus number is 1-based. With no inputs or no left value it is -1, which the count
		// never reaches.
		int bus = rack.inputs == null || rack.inputs.left.get() == null ? -1 : rack.inputs.left.get();
		int buses = 0;
		for (AppContext c : console.channels) {
			// Counts BUS-kind channels in channel order, so bus 3 is the third of them, and the
			// first channel that matches wins. Insert example: rack 2, part 1 matches slot 3 on a
			// stereo insert and 2 * 2 + 1 + 1 = 6 on a mono one.
			if (c.kind == AppContext.Kind.BUS && ++buses == bus) {
				return c.toString();
			}
			Integer at = c.insert == null ? null : c.insert.fxSlot.get();
			if (at != null && at == (c.config.stereo ? r + 1 : 2 * r + 1 + part)) {
				return c.toString();
			}
		}
		return "Not assigned";
	}

	@Override
	public void set(String value, Object sender) {
		// the name follows the routing and cannot be written
	}
}
