package lorviDex.gui;

/**
 * UI context of panels that reach the app services.
 */
public class Gui extends lorviDex.scene.Scene {
}
