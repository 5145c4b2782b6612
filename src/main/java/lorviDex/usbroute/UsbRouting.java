/*
 * Gives the USB player's two record sides one shape for both console families: each side is a
 * source index and a tap point index. The factories wrap either family A's output routing slots or
 * new family B route points, together with a function that lists the selectable sources and the
 * tap names.
 */
package lorviDex.usbroute;

import java.util.function.BiFunction;

import lorviDex.menu.MenuItem;
import lorviDex.observable.Observable;
import lorviDex.outroute.OutRouteBase;
import lorviDex.outroute.OutRouteSlot;
import lorviDex.patch.RoutePoint;
import lorviDex.patch.RoutingConfig;
import lorviDex.processor.ProcessorContext;
import lorviDex.sync.SyncRegistry;

/**
 * What the USB player records, left and right: each channel takes a source of the console's route
 * menu at a tap point (family B's pages call the tap the bank). Family A: the record outputs of the
 * output routing ({@code /outputs/rec/01..02} src and pos, see mixer.MixerModel). Family B:
 * {@code /outputs/rec/1..2/src} and {@code /tap}, positions in patch.RoutingConfig's source list
 * (without USB returns) and tap list, power-on Main L and Main R at Post Fader.
 */
public class UsbRouting {

	/** One side: the source and the tap point (bank) it is taken at. */
	public static final class Channel {
		public final Observable<Integer> source;
		public final Observable<Integer> tapPoint;
		/**
		 * The same object as tapPoint, under the name family B's pages use.
		 */
		public final Observable<Integer> bank;

		Channel(Observable<Integer> source, Observable<Integer> tapPoint) {
			this.source = source;
			this.tapPoint = tapPoint;
			this.bank = tapPoint;
		}
	}

	public final Channel[] channels;
	/**
	 * Takes the context and whether USB returns are included; family A's function ignores the
	 * flag.
	 */
	private final BiFunction<ProcessorContext<?>, Boolean, MenuItem[]> sources;
	private final String[] taps;

	private UsbRouting(Channel[] channels, BiFunction<ProcessorContext<?>, Boolean, MenuItem[]> sources,
			String[] taps) {
		this.channels = channels;
		this.sources = sources;
		this.taps = taps;
	}

	/** Family A: the record outputs of the output routing. */
	public static UsbRouting of(OutRouteBase routing) {
		// One side per record slot of the output routing, wrapping the slot's own observables so
		// both views stay in step.
		Channel[] c = new Channel[routing.recRoutes.length];
		for (int i = 0; i < c.length; i++) {
			OutRouteSlot slot = routing.recRoutes[i];
			c[i] = new Channel(slot.sourceIndex, slot.position);
		}
		// The usb flag is dropped, so family A always lists the same sources.
		return new UsbRouting(c, (ctx, usb) -> routing.buildItems(ctx), routing.getPrePostNames());
	}

	/** Family B: two record points taking the sources and taps of the console's routing. */
	public static UsbRouting of(RoutingConfig routing, ProcessorContext<?> pc) {
		SyncRegistry r = pc.parameters;
		// The tap names are the names of the routing's source list.
		String[] taps = routing.getSourceNames();
		// Main L and Main R are the last two sources: with 40 sources, side 1 starts at 38 and
		// side 2 at 39.
		int mainLeft = routing.getSources(pc, false).length - 2;
		Channel[] c = new Channel[2];
		for (int i = 0; i < c.length; i++) {
			// Each side starts on its Main source and on the last tap position.
			RoutePoint p = new RoutePoint(r, "/outputs/rec/" + (i + 1), mainLeft + i, taps.length - 1);
			c[i] = new Channel(p.source, p.tap);
		}
		return new UsbRouting(c, routing::getSources, taps);
	}

	/** The sources a side can take (positions as the channels hold them); usb adds the USB returns. */
	public MenuItem[] getSources(ProcessorContext<?> context, boolean usb) {
		// Positions match what the channels' source values hold, so an index selects the item
		// shown.
		return sources.apply(context, usb);
	}

	/**
	 * The same list as getSources without USB returns.
	 */
	public MenuItem[] buildItems(ProcessorContext<?> context) {
		return getSources(context, false);
	}

	/** The tap points by position. */
	public String[] getBankNames() {
		// Returns the shared array; getPrePostNames returns it too, and a change to it shows in
		// both.
		return taps;
	}

	public String[] getPrePostNames() {
		return taps;
	}
}
