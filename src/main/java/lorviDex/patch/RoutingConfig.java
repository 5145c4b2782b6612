/*
 * The constructor builds and registers a RoutePoint for every main, aux, P16 and USB output, each
 * with its default source and tap position. getOutputSources and getSources build, from the
 * processor's channel contexts, the lists whose positions those ints index. labels groups the
 * source codes a channel input can take. The constants give the first code of each input group and
 * the USB return count.
 */
package lorviDex.patch;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.labels.LabelGroup;
import lorviDex.labels.LabelItem;
import lorviDex.labels.LabelSet;
import lorviDex.processor.ProcessorContext;
import lorviDex.signal.SignalSource;
import lorviDex.sync.SyncRegistry;

/**
 * The routing of a family-B console (channel contexts as lorviDex.model.MixerModel builds them).
 * <p>
 * Channel inputs: a channel's {@code config/source} is a source code: 0..17 USB returns 1-18,
 * 18..33 local inputs 1-16, 34 the aux input, 35..38 FX 1-4; by default input channel n takes
 * local input n, the aux input channel the aux input and FX return n FX n.
 * <p>
 * Outputs (ints, positions in the lists below): {@code /outputs/main/N/src} (N = 1..8, from
 * {@link #getOutputSources}: 0 off, 1 Main L, 2 Main R, 3..8 buses 1-6, 9..12 FX sends 1-4;
 * by default Main L, Main R, buses 1-6); {@code /outputs/aux/N/src} (1..6), {@code /outputs/p16/
 * N/src} (1..16) and {@code /outputs/usb/N/src} (1..18) from {@link #getSources}: 0 off, 1..16
 * channels 1-16, 17 aux input, 18..21 FX returns 1-4, 22..27 buses 1-6, 28..31 FX sends 1-4,
 * 32 Main L, 33 Main R, then (not for USB sends) 34..51 USB returns 1-18; each with
 * {@code .../tap} ({@link #getSourceNames}). Defaults: aux out n bus n at Post Fader (4), P16 out
 * n channel n at Pre Fader (3), USB send n channel n at Input (0) and sends 17-18 Main L/R.
 */
public class RoutingConfig {

	/**
	 * The first source code of each channel-input group; labels counts up from these.
	 */
	public static final int USB = 0;
	public static final int LOCAL = 18;
	public static final int AUX = 34;
	public static final int FX = 35;
	/**
	 * Sizes usbSends, the USB label group and the USB entries of getSources alike.
	 */
	static final int USB_RETURNS = 18;

	/**
	 * Each index i stands for output i + 1 in the address.
	 */
	public final RoutePoint[] outputs = new RoutePoint[8];
	public final RoutePoint[] auxOuts = new RoutePoint[6];
	public final RoutePoint[] ultranetOuts = new RoutePoint[16];
	public final RoutePoint[] usbSends = new RoutePoint[USB_RETURNS];

	public RoutingConfig(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		for (int i = 0; i < outputs.length; i++) {
			// Output n defaults to position n: Output 1 is Main L, Output 2 is Main R, and Outputs
			// 3 to 8 are buses 1-6. None gets a tap parameter.
			outputs[i] = new RoutePoint(r, "/outputs/main/" + (i + 1), i + 1, -1);
		}
		for (int i = 0; i < auxOuts.length; i++) {
			// 22 is bus 1 in the getSources list, so aux out 1 starts on bus 1; tap 4 is Post
			// Fader.
			auxOuts[i] = new RoutePoint(r, "/outputs/aux/" + (i + 1), 22 + i, 4);
		}
		for (int i = 0; i < ultranetOuts.length; i++) {
			// Position n is channel n, at tap index 3, Pre Fader.
			ultranetOuts[i] = new RoutePoint(r, "/outputs/p16/" + (i + 1), i + 1, 3);
		}
		for (int i = 0; i < usbSends.length; i++) {
			// Example: send 1 takes position 1 (channel 1) and send 16 position 16. Send 17 (i =
			// 16) takes 32 + 0 = 32, Main L, and send 18 takes 33, Main R. All use tap 0, Input.
			usbSends[i] = new RoutePoint(r, "/outputs/usb/" + (i + 1), i < 16 ? i + 1 : 32 + i - 16, 0);
		}
	}

	public String[] getOutputNames() {
		return names("Output ", outputs.length);
	}

	public String[] getAuxNames() {
		return names("Aux Out ", auxOuts.length);
	}

	/** The tap points an output can take its source at. */
	public String[] getSourceNames() {
		// The index in this array is the tap int a RoutePoint stores. A new array is built on
		// every call.
		return new String[] { "Input", "Pre EQ", "Post EQ", "Pre Fader", "Post Fader" };
	}

	/** What a main output can carry: off, the main, the buses and the FX sends. */
	public SignalSource[] getOutputSources(ProcessorContext<?> context) {
		List<SignalSource> out = new ArrayList<>();
		// These first three positions are fixed; the buses follow from 3 onward in the order
		// context.channels lists them.
		out.add(new SignalSource(0, "OFF", null));
		out.add(new SignalSource(1, "Main L", null));
		out.add(new SignalSource(2, "Main R", null));
		for (AppContext c : context.channels) {
			if (c.kind == AppContext.Kind.BUS) {
				// Each position is the list size at the moment it is added, so positions stay
				// consecutive. The name is left empty and the channel context is passed instead.
				out.add(new SignalSource(out.size(), "", c));
			}
		}
		return out.toArray(new SignalSource[0]);
	}

	/**
	 * What an aux, P16 or USB output can carry: off, every channel with signal (inputs, aux input,
	 * returns, buses, FX sends), Main L/R and, with usb, the USB returns.
	 */
	public SignalSource[] getSources(ProcessorContext<?> context, boolean usb) {
		List<SignalSource> out = new ArrayList<>();
		out.add(new SignalSource(0, "OFF", null));
		for (AppContext c : context.channels) {
			// Everything except main and DCA contexts counts as a source, in context.channels
			// order; the positions in the class comment follow from that order.
			if (c.kind != AppContext.Kind.MAIN && c.kind != AppContext.Kind.DCA) {
				out.add(new SignalSource(out.size(), "", c));
			}
		}
		// Main L and R come right after the channels, so their positions depend on how many were
		// listed. With 31 channel sources after OFF, they land on 32 and 33.
		out.add(new SignalSource(out.size(), "Main L", null));
		out.add(new SignalSource(out.size(), "Main R", null));
		// With the flag false nothing is added. With it true, 18 entries follow Main R, at 34 to
		// 51 in the full list.
		for (int i = 0; usb && i < USB_RETURNS; i++) {
			out.add(new SignalSource(out.size(), "USB " + (i + 1), null));
		}
		return out.toArray(new SignalSource[0]);
	}

	/** The sources a channel can take, by code, in groups: local inputs, aux, FX, USB returns. */
	public LabelSet labels() {
		LabelSet set = new LabelSet();
		// Groups go in the order local, aux, FX, USB, even though USB has the lowest codes. Each
		// item's code is what a channel's config/source holds.
		set.addGroup(numbered("Local", LOCAL, 16));
		// The single aux item is built by hand because it carries no number.
		LabelGroup aux = new LabelGroup("Aux", 0);
		aux.items.add(new LabelItem(AUX, "Aux"));
		set.addGroup(aux);
		set.addGroup(numbered("FX", FX, 4));
		set.addGroup(numbered("USB", USB, USB_RETURNS));
		return set;
	}

	private static LabelGroup numbered(String title, int first, int count) {
		LabelGroup g = new LabelGroup(title, 0);
		for (int i = 0; i < count; i++) {
			// Labels count from 1 while codes start at first: numbered("FX", 35, 4) gives codes 35
			// to 38 labelled 1 to 4.
			g.items.add(new LabelItem(first + i, String.valueOf(i + 1)));
		}
		return g;
	}

	private static String[] names(String prefix, int count) {
		String[] out = new String[count];
		for (int i = 0; i < count; i++) {
			// names("Output ", 8) gives Output 1 to Output 8; the prefix carries its own trailing
			// space.
			out[i] = prefix + (i + 1);
		}
		return out;
	}
}
