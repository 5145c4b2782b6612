package lorviDex.session;

/**
 * The session seen by the tree menus: the UI context of the running connection.
 */
public interface Session {
}
