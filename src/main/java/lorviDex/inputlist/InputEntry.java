/*
 * Holds one channel row's observable name, which InputList reads each time it draws.
 */
package lorviDex.inputlist;

import lorviDex.observable.Observable;

/**
 * A row of an input list: the name of the channel whose source it shows.
 */
public class InputEntry {

	public final Observable<String> name;

	public InputEntry(Observable<String> name) {
		this.name = name;
	}
}
