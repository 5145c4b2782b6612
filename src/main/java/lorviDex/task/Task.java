package lorviDex.task;

/**
 * UI work posted to the UI thread (another name of navigation.UiTask).
 */
public abstract class Task extends lorviDex.navigation.UiTask {
}
