/*
 * Gives indexed access to ordered entries; the current and next positions are observables, as is
 * each entry's name.
 */
package lorviDex.media;

import lorviDex.observable.Observable;

/**
 * An ordered list of named entries with a current one and the one that comes next (-1: none).
 */
public interface Playlist {

	Observable<Integer> currentIndex();

	Observable<Integer> nextIndex();

	int size();

	Entry get(int index);

	/** One entry of a playlist. */
	interface Entry {

		Observable<String> getName();
	}
}
