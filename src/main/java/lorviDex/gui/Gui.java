/*
 * A scene for app panels; createLayer makes a new Layer tied to this scene at the given depth on
 * every call.
 */
package lorviDex.gui;

/**
 * UI context of panels that reach the app services.
 */
public class Gui extends lorviDex.scene.Scene {

	/** A new drawing layer at a depth (see lorviDex.layer.Layer). */
	public lorviDex.layer.Layer createLayer(int depth) {
		return new lorviDex.layer.Layer(this, depth);
	}
}
