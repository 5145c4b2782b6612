package lorviDex.core;

/**
 * UI context of widget groups.
 */
public class UiContext extends lorviDex.context.UiContext {
}
