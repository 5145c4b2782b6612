/*
 * Returns a SnapshotMenuPage for the view name "openView", compared case-sensitively, and passes
 * every other name to the BaseViewFactory.
 */
package lorviDex.views;

import lorviDex.context.ViewContext;
import lorviDex.menutree.MenuView;
import lorviDex.snapshots.SnapshotMenuPage;
import lorviDex.viewfactory.BaseViewFactory;

/**
 * Creates views; "openView" opens the snapshot menu
 */
public final class ViewFactory extends BaseViewFactory {

  public ViewFactory(ViewContext context) {
    super(context);
  }

  @Override
  public final MenuView createView(String name) {
    if ("openView".equals(name)) {
      return new SnapshotMenuPage(context);
    }
    return super.createView(name);
  }

}
