package lorviDex.host;

/**
 * Navigator handed to the setup and input routing pages.
 */
public interface Host extends lorviDex.navigation.Navigator {
}
