package lorviDex.menu;

/**
 * A menu under the name the pages that build menus use.
 */
public class MenuBuilder extends Menu {
}
