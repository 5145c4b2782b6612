package lorviDex.host;

/**
 * The session host as the second console family's factories see it: every navigator role at once.
 */
public interface Screen extends lorviDex.session.SessionHost, lorviDex.screen.ScreenContext, lorviDex.host.Host,
		lorviDex.app.PanelEnvironment {
}
