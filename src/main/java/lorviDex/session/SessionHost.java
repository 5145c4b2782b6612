package lorviDex.session;

/**
 * Navigator of a running session: the one handed to the page factories.
 */
public interface SessionHost extends lorviDex.navigation.PageHost, lorviDex.host.PageHost, lorviDex.navigation.ScreenHost,
		lorviDex.navigation.ScreenRegistry {
}
