/*
 * Finds the linkable pairs of a console once, at construction, and gives each pair a registered
 * boolean switch. The pair's number is stored in both channels' linkInfo and indexes both lists,
 * so state and pair look up the same pair by the same id.
 */
package lorviDex.link;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;

/**
 * The channel pairs a console can link: odd and even neighbours among its mono inputs, aux inputs,
 * buses and matrices. A pair's switch is {@code /link<prefix of its first channel>} (boolean,
 * power-on false), e.g. {@code /link/ch/01}.
 */
public final class ChannelLinks {

	private final List<Parameter<Boolean>> states = new ArrayList<>();
	private final List<AppContext[]> pairs = new ArrayList<>();

	public ChannelLinks(ProcessorContext<?> pc) {
		int start = 0;
		for (int i = 0; i + 1 < pc.channels.length; i++) {
			AppContext a = pc.channels[i];
			AppContext b = pc.channels[i + 1];
			// start marks the first channel of the current run of one kind, and pairs count from
			// it: a run starting at 8 pairs 8-9 and 10-11, never 9-10.
			start = i > 0 && pc.channels[i - 1].kind == a.kind ? start : i;
			AppContext.Kind k = a.kind;
			if (b.kind == k && (i - start) % 2 == 0 && !a.config.stereo && (k == AppContext.Kind.INPUT
					|| k == AppContext.Kind.AUX || k == AppContext.Kind.BUS || k == AppContext.Kind.MATRIX)) {
				a.linkInfo.available = b.linkInfo.available = true;
				a.linkInfo.id = b.linkInfo.id = states.size();
				states.add(pc.parameters.register(pc.parameters.create("/link" + a.rootNode.address, null, false)));
				pairs.add(new AppContext[] { a, b });
			}
		}
	}

	public Parameter<Boolean> state(int id) {
		return states.get(id);
	}

	public AppContext[] pair(AppContext channel) {
		return pairs.get(channel.linkInfo.id);
	}
}
