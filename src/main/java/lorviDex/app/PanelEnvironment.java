package lorviDex.app;

/**
 * Navigator handed to panels that open pages.
 */
public interface PanelEnvironment extends lorviDex.navigation.Navigator {
}
