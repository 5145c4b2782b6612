package lorviDex.viewfactory;

import lorviDex.context.ViewContext;
import lorviDex.menus.SourceMenu;
import lorviDex.menutree.MenuView;

/**
 * Makes the named views a session shows beside its pages; "openView" is the tree menu of
 * screens to open.
 */
public class BaseViewFactory {

    protected final ViewContext context;

    public BaseViewFactory(ViewContext context) {
        this.context = context;
    }

    /** The view for a name, or null when this factory has none by that name. */
    public MenuView createView(String name) {
        if ("openView".equals(name)) {
            return new SourceMenu(context);
        }
        return null;
    }
}
