/*
 * A single callback: the owner rebuilds its route menus after their entries change.
 */
package lorviDex.menu;

/**
 * Owns route menus whose entries can change (an input block switched to other sockets); told to
 * refresh when they did.
 */
public interface MenuHost {

	void refresh();
}
