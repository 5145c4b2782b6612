/*
 * Extends the automix menu tree with Snapshots and USB Player entries, both mode 1, appended under
 * the first child of the tree the base builds. toId maps the "snp" key to page id 112 and leaves
 * every other key, "usb" included, to the base.
 */
package lorviDex.snapshots;

import lorviDex.automixmenu.AutomixMenu;
import lorviDex.context.ViewContext;
import lorviDex.tree.MenuNode;

public final class SnapshotMenuPage extends AutomixMenu {

  public SnapshotMenuPage(ViewContext context) {
    super(context);
  }

  @Override
  public final MenuNode buildTree() {
    MenuNode root = super.buildTree();
    MenuNode firstChild = root.children.get(0);
    MenuNode item = MenuNode.create("Snapshots");
    item.key = "snp";
    item.mode = 1;
    firstChild.add(item);
    item = MenuNode.create("USB Player");
    item.key = "usb";
    item.mode = 1;
    firstChild.add(item);
    return root;
  }

  @Override
  public final int toId(String name) {
    if ("snp".equals(name)) {
      return 112;
    }
    return super.toId(name);
  }

  @Override
  public final void addMenuItems(MenuNode root) {
    // no extra items
  }

}
