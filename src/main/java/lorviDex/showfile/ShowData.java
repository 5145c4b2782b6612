/*
 * Adds nothing to Show; the constructor passes the registry and the three slot counts straight
 * through.
 */
package lorviDex.showfile;

import lorviDex.show.Show;
import lorviDex.sync.SyncRegistry;

/**
 * The show of the connected console, under the name the cue and scene pages read it by.
 */
public class ShowData extends Show {

	public ShowData(SyncRegistry registry, int sceneCount, int snippetCount, int cueCount) {
		super(registry, sceneCount, snippetCount, cueCount);
	}
}
