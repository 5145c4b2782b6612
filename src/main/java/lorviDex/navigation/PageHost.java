package lorviDex.navigation;

/**
 * Navigator handed to pages that open other pages.
 */
public interface PageHost extends lorviDex.navigation.Navigator {
}
