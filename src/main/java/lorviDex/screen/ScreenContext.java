package lorviDex.screen;

/**
 * Navigator handed to the pages of the second console family.
 */
public interface ScreenContext extends lorviDex.navigation.PageHost {
}
