package lorviDex.host;

/**
 * Navigator handed to the routing pages.
 */
public interface PageHost extends lorviDex.navigation.Navigator {
}
