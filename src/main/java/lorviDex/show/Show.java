/*
 * Builds the console's three libraries by making one Scene, Snippet and Cue per index from 0, all
 * bound to the same SyncRegistry, and keeps the registry's link. A library with zero slots means
 * the console has no such feature. supportsScenes and supportsCues report exactly that.
 */
package lorviDex.show;

import lorviDex.library.Library;
import lorviDex.mixer.Snippet;
import lorviDex.remote.ValueHolder;
import lorviDex.showfile.Cue;
import lorviDex.showfile.Scene;
import lorviDex.sync.SyncRegistry;

/**
 * The show kept by the console: its scenes, snippets and cues, and the link the show commands go
 * out on. See {@link Library} for the commands and Scene, Snippet and Cue for their values.
 */
public class Show {

	public final Library<Scene> scenes;
	public final Library<Snippet> snippets;
	public final Library<Cue> cues;
	public final ValueHolder<?> link;

	public Show(SyncRegistry registry, int sceneCount, int snippetCount, int cueCount) {
		// Read from the registry, so the show and every slot built below share one link.
		link = registry.link;
		Scene[] s = new Scene[sceneCount];
		for (int i = 0; i < s.length; i++) {
			s[i] = new Scene(registry, i);
		}
		// The slots are complete before the library is made, so it receives them already indexed.
		scenes = new Library<>(registry, "scene", s);
		Snippet[] n = new Snippet[snippetCount];
		for (int i = 0; i < n.length; i++) {
			n[i] = new Snippet(registry, i);
		}
		snippets = new Library<>(registry, "snippet", n);
		Cue[] c = new Cue[cueCount];
		for (int i = 0; i < c.length; i++) {
			c[i] = new Cue(registry, i);
		}
		cues = new Library<>(registry, "cue", c);
	}

	public boolean supportsScenes() {
		return scenes.size() > 0;
	}

	public boolean supportsCues() {
		return cues.size() > 0;
	}
}
