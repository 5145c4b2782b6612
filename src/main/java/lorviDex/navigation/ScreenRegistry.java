package lorviDex.navigation;

/**
 * Navigator handed to pages that build new screens by code.
 */
public interface ScreenRegistry extends lorviDex.navigation.Navigator {
}
