/*
 * Builds the channel processing once for a processor context. First it collects key sources:
 * "Self" as 0, then each channel with an input stage as its index + 1. Every input channel then
 * gets a gate and a compressor sharing that list, and its input pan becomes the mix pan. Buses,
 * matrices and mains get a GEQ. Links, level detection, the /select parameter, the highlighter and
 * the copy utility follow. Main output selectors are made only if an OutRoute is registered.
 */
package lorviDex.dynamics;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.detector.LevelDetector;
import lorviDex.geq.GraphicEq;
import lorviDex.highlight.ChannelHighlighter;
import lorviDex.link.ChannelLinks;
import lorviDex.outroute.OutRoute;
import lorviDex.processor.ProcessorContext;
import lorviDex.route.RouteSelector;
import lorviDex.scale.ScaleStep;
import lorviDex.utility.MixerUtility;

/**
 * The channel processing a console model builds, for both types: a gate and a compressor for each
 * channel with an input (their key sources: 0 the channel, n the channel of index n - 1), a GEQ for
 * each bus, matrix and main, the linkable pairs, the input meters, the screen's highlight, the
 * console's selected channel {@code /select} (int, 0), channel copy and paste and, where outputs
 * are routed by menu (type A), main outputs 1-16.
 */
public final class ChannelProcessing {

	private ChannelProcessing() {
	}

	public static void build(ProcessorContext<?> pc) {
		List<ScaleStep<String>> keys = new ArrayList<>();
		keys.add(ScaleStep.of("Self", 0));
		for (AppContext c : pc.channels) {
			if (c.inputStage != null) {
				// Key value index + 1 keeps 0 free for the channel itself.
				keys.add(ScaleStep.of(c.label, c.index + 1));
			}
		}
		// One array shared by every gate and compressor built below.
		ScaleStep<?>[] keySources = keys.toArray(new ScaleStep<?>[0]);
		for (AppContext c : pc.channels) {
			if (c.inputStage != null) {
				c.gate = new GateEffect(pc, c, keySources);
				c.dynamics = new DynamicsEffect(pc, c, keySources);
				// The input stage and the mix share one pan object, so changing either moves both.
				c.inputStage.pan = c.mix.pan;
			}
			if (c.kind == AppContext.Kind.BUS || c.kind == AppContext.Kind.MATRIX || c.kind == AppContext.Kind.MAIN) {
				c.geq = new GraphicEq(pc.parameters, c);
			}
		}
		pc.parameters.register(new ChannelLinks(pc));
		pc.parameters.register(new LevelDetector(pc));
		// /select starts at 0.
		pc.parameters.register(pc.parameters.create("/select", null, 0));
		pc.displays.getPrimary().highlighter = new ChannelHighlighter(pc.parameters);
		pc.utility = new MixerUtility(pc);
		OutRoute routes = pc.parameters.get(OutRoute.class);
		// Without an OutRoute the outputs array is left as it was.
		if (routes != null) {
			pc.outputs = new RouteSelector.Output[routes.mainRoutes.length];
			for (int i = 0; i < pc.outputs.length; i++) {
				// Each output selector copies the route's source index and position.
				pc.outputs[i] = new RouteSelector.Output(routes.mainRoutes[i].sourceIndex, routes.mainRoutes[i].position);
			}
		}
	}
}
