package lorviDex.tasks;

/**
 * UI work posted to the UI thread (another name of navigation.UiTask).
 */
public abstract class UiTask extends lorviDex.navigation.UiTask {
}
