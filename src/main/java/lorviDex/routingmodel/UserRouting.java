/*
 * Creates one registered integer parameter per user input and user output. The value of each
 * parameter is the id of its source in the tree that createSourceTree builds. Defaults are set so
 * that slot i takes entry i.
 */
package lorviDex.routingmodel;

import lorviDex.format.ValueFormatter;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.sources.SourceGroup;
import lorviDex.sources.SourceTree;
import lorviDex.sync.SyncRegistry;

/**
 * User routing: 32 user inputs and 48 user outputs, each fed by one source of the user source
 * tree (its entry id). Addresses: {@code /routing/user/in/NN} and {@code /routing/user/out/NN}
 * (NN = 01..), int; by default user input or output n takes entry n - 1 (Local 1, Local 2 ...).
 */
public class UserRouting extends Routing {

	/**
	 * Sets the array lengths and the number of addresses registered under each prefix.
	 */
	public static final int INPUTS = 32;
	public static final int OUTPUTS = 48;

	public final Observable<Integer>[] userInputs;
	public final Observable<Integer>[] userOutputs;

	public UserRouting(ProcessorContext<?> context) {
		// Inputs are registered before outputs, each in ascending slot order.
		userInputs = create(context.parameters, "/routing/user/in/", INPUTS);
		userOutputs = create(context.parameters, "/routing/user/out/", OUTPUTS);
	}

	@SuppressWarnings("unchecked")
	private static Observable<Integer>[] create(SyncRegistry registry, String prefix, int count) {
		Observable<Integer>[] out = new Observable[count];
		for (int i = 0; i < count; i++) {
			// Addresses count from 1 while array indexes count from 0. For example, i = 4 gets
			// address number 5 and a default of 4, the fifth entry. An output above 32, such as
			// output 40, defaults to id 39, which lies in the AES A range.
			out[i] = registry.register(registry.create(prefix + ValueFormatter.formatIndex(i + 1), i));
		}
		return out;
	}

	/**
	 * A new tree of the sources a user input can take: Local 1-32 (ids 0-31), AES A 1-48 (32-79),
	 * AES B 1-48 (80-127), Card 1-32 (128-159).
	 */
	public static SourceTree createSourceTree() {
		SourceTree tree = new SourceTree();
		String[] labels = { "Local", "AES A", "AES B", "Card" };
		int[] counts = { 32, 48, 48, 32 };
		// Each group starts at the id the previous addNumbered call returned, so ids run on
		// without a gap across groups. Each group gets its array index as its second argument.
		int id = 0;
		for (int g = 0; g < labels.length; g++) {
			SourceGroup group = new SourceGroup(labels[g], g);
			id = group.addNumbered(id, counts[g]);
			tree.addGroup(group);
		}
		return tree;
	}
}
