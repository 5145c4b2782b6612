/*
 * Builds every routing value in the constructor and wires them into two grouped source lists and a
 * card-output table. On the input side, four block selectors and one aux selector follow an off
 * group. The user variants are used when a MixerModel is given. On the output side, twelve AES50
 * blocks get one group each. The option set of the first group, created once, names the output
 * blocks for the card table and for getCardSources. refresh reloads only the input list.
 */
package lorviDex.routing;

import java.util.ArrayList;
import java.util.List;

import lorviDex.inroute.InRouteBasic;
import lorviDex.inroute.InRouteExtended;
import lorviDex.inroute.InRouteGroup;
import lorviDex.inroute.InRouteSimple;
import lorviDex.inroute.InRouteStandard;
import lorviDex.inroute.InRouteUser;
import lorviDex.inroute.InRouteWithUser;
import lorviDex.menu.MenuHost;
import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.mixer.MixerModel;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.outputs.CardOutputs;
import lorviDex.outroute.RouteOptions;
import lorviDex.processor.ProcessorContext;
import lorviDex.source.SourceItem;
import lorviDex.source.SourceList;
import lorviDex.sync.SyncRegistry;

/**
 * The input blocks and the block outputs of a console of family A. Every value is an int, the
 * position of the chosen option:
 * <ul>
 * <li>{@code /routing/in/1..4}: the sockets feeding input channels 1-8 .. 25-32 (the options of
 * InRouteBasic: Local 1-8 .. Card 25-32, with user routing also User In 1-8 ..), by default
 * 0..3 (Local);</li>
 * <li>{@code /routing/aux}: the sockets feeding the aux inputs (InRouteStandard's options), 0;</li>
 * <li>{@code /routing/aes50a/1..6}, {@code /routing/aes50b/1..6}: what AES50 outputs 1-8 .. 41-48
 * carry, {@code /routing/card/1..4}: card outputs 1-8 .. 25-32, each one of the output blocks of
 * eight (InRouteSimple's options, with user routing InRouteExtended's: Local 1-8 .. Out 1-8,
 * Out 9-16 (20, 21) ..); defaults AES50 {20, 21, 0, 1, 2, 3}, card 0..3;</li>
 * <li>{@code /routing/xlr/1..4}: XLR outputs 1-4 .. 13-16, each one half of an output block
 * ({@link #getCardSources}: the first halves for 1-4 and 9-12, the second for 5-8 and 13-16);
 * defaults 20, 20, 21, 21 (Out 1-16).</li>
 * </ul>
 * The channels' input sources ({@link #inputSources}) are the ids of the input block entries:
 * 0 off, 1..32 input channels 1-32 as the blocks feed them, 33..40 the aux inputs.
 */
public class RoutingModel extends CardOutputs implements MenuHost {

	/**
	 * Block i covers input channels i*8+1 to i*8+8, so four blocks span 1-32.
	 */
	public static final int BLOCKS = 4;
	/**
	 * Both the AES50-A and AES50-B arrays read these, so both start with the same six choices.
	 */
	static final int[] AES50_DEFAULTS = { 20, 21, 0, 1, 2, 3 };

	/** The groups of the input source list: off, the four input blocks, the aux inputs. */
	public final List<MenuOptions<?>> inputSelectors = new ArrayList<>();
	/**
	 * Each input block selector receives all four block values together with its own index, not
	 * just its own value.
	 */
	public final Observable<Observable<Integer>[]> inputGroups;
	public final Observable<Observable<Integer>[]> auxInputs;
	/** The XLR output blocks (null on a console without them). */
	public Observable<Integer>[] cardOutputs;
	private final SourceList<MenuOptions<?>> inputs = new SourceList<>();
	private final SourceList<MenuOptions<?>> outputs = new SourceList<>();
	/**
	 * This holds the option groups from the first AES50 group's createOptions. They are shared by
	 * the card table and getCardSources.
	 */
	private final InRouteGroup[] blocks;
	private final RoutingTable table;

	/** Builds the routing; with user routing (a model with user inputs) the user variants. */
	public RoutingModel(ProcessorContext<?> context, MixerModel user) {
		SyncRegistry r = context.parameters;
		// Block i defaults to option i, so channels 1-8 start on the first option and 9-16 on the
		// second.
		Observable<Integer>[] groups = params(r, "/routing/in/", BLOCKS, new int[] { 0, 1, 2, 3 });
		inputGroups = Observables.of(groups);
		// With count 1, the value sits at /routing/aux itself, with no number appended.
		Observable<Integer>[] aux = params(r, "/routing/aux", 1, new int[] { 0 });
		auxInputs = Observables.of(aux);
		MenuOptions<MenuItem> off = new MenuOptions<>("Off", -1);
		// The off group's one item has id 0, the source id for off.
		off.items.add(new MenuItem(0, "OFF"));
		inputSelectors.add(off);
		for (int i = 0; i < BLOCKS; i++) {
			// Labels run In 1-8, In 9-16, In 17-24 and In 25-32 for i from 0 to 3.
			String key = "In " + (i * 8 + 1) + "-" + (i * 8 + 8);
			inputSelectors.add(user != null ? new InRouteUser(user, key, i, inputGroups)
					: new InRouteBasic(this, key, i, inputGroups));
		}
		// The aux selector gets index BLOCKS, that is 4, after the four blocks.
		inputSelectors.add(user != null ? new InRouteWithUser(this, "Aux In", BLOCKS, auxInputs)
				: new InRouteStandard(this, "Aux In", BLOCKS, auxInputs));
		// The list keeps this order: off, the four blocks, then aux.
		for (MenuOptions<?> g : inputSelectors) {
			inputs.addGroup(g);
		}

		Observable<Integer>[] a = params(r, "/routing/aes50a/", 6, AES50_DEFAULTS);
		Observable<Integer>[] b = params(r, "/routing/aes50b/", 6, AES50_DEFAULTS);
		InRouteGroup[] options = null;
		// i 0..5 are AES50-A and i 6..11 AES50-B, read with i - 6. For example, i 7 uses b[1] and
		// is labelled AES50-B 9-16.
		for (int i = 0; i < 12; i++) {
			Observable<Integer> sel = i < 6 ? a[i] : b[i - 6];
			String key = (i < 6 ? "AES50-A " : "AES50-B ") + (i % 6 * 8 + 1) + "-" + (i % 6 * 8 + 8);
			if (user != null) {
				InRouteExtended e = new InRouteExtended(key, i, sel, 8);
				// Only the first group's options are kept; later groups' createOptions results are
				// dropped, so all output names come from group 0.
				options = options == null ? e.createOptions() : options;
				outputs.addGroup(e);
			} else {
				InRouteSimple s = new InRouteSimple(key, i, sel, 8);
				options = options == null ? s.createOptions() : options;
				outputs.addGroup(s);
			}
		}
		// blocks is never null here, because the loop always runs its twelve passes.
		blocks = options;
		List<String> names = new ArrayList<>();
		for (InRouteGroup g : blocks) {
			names.add(g.toString());
		}
		// The table names are each option group's toString, in option order.
		table = RoutingTable.of("Card Outs", names);
		// sources is inherited from CardOutputs. Card outputs 1-8 .. 25-32 default to options
		// 0..3.
		sources = params(r, "/routing/card/", BLOCKS, new int[] { 0, 1, 2, 3 });
		cardOutputs = params(r, "/routing/xlr/", 4, new int[] { 20, 20, 21, 21 });
	}

	/** Registered ints at prefix1..prefixN with the given defaults; a single one at prefix alone. */
	@SuppressWarnings("unchecked")
	static Observable<Integer>[] params(SyncRegistry r, String prefix, int count, int[] defaults) {
		if (count == 1) {
			return new Observable[] { r.register(r.create(prefix, defaults[0])) };
		}
		Observable<Integer>[] out = new Observable[count];
		// defaults must hold at least count entries, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < count; i++) {
			out[i] = r.register(r.create(prefix + (i + 1), defaults[i]));
		}
		return out;
	}

	/** The sources the input channels take, in groups (off, the input blocks, the aux inputs). */
	public SourceList<MenuOptions<?>> inputSources() {
		return inputs;
	}

	/** The twelve AES50 output blocks (A 1-8 .. 41-48, then B), each a {@link RouteOptions}. */
	public SourceList<MenuOptions<?>> outputSources() {
		return outputs;
	}

	@Override
	public RoutingTable getRoutingTable() {
		return table;
	}

	/**
	 * The options of an XLR output block of four: per output block of eight its first half
	 * ("Local 1-4") or, for second, its second half ("Local 5-8").
	 */
	public List<SourceItem> getCardSources(boolean second) {
		// There is one item per output block, and its id is the block's position i, not its label.
		List<SourceItem> out = new ArrayList<>(blocks.length);
		for (int i = 0; i < blocks.length; i++) {
			InRouteGroup g = blocks[i];
			// The range counts from the block's offset: offset 0 gives 1-4, or 5-8 with second;
			// offset 8 gives 9-12 or 13-16.
			int from = g.offset + (second ? 5 : 1);
			String label = g.label + " " + from + "-" + (from + 3);
			// Aux output blocks replace the computed label with fixed text, whatever their offset.
			if (g instanceof InRouteGroup.AuxOutItem) {
				label = second ? "Aux out 5-6/Mon" : "Aux out 1-4";
			}
			out.add(new SourceItem(i, label));
		}
		return out;
	}

	/** An input block changed its sockets: the source list is read again. */
	@Override
	public void refresh() {
		// Only the input list is read again. The AES50 groups and the card table stay as built.
		inputs.refresh();
	}
}
