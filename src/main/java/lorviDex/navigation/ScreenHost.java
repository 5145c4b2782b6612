package lorviDex.navigation;

/**
 * Navigator handed to the show-control screens.
 */
public interface ScreenHost extends lorviDex.navigation.Navigator {
}
