/*
 * Builds the menu tree for paired-source menus by taking the tree from SourceMenu and appending a
 * feedback detection entry and then automix, show, USB, XLive and headamp entries under the root's
 * first child. The string keys set on those nodes become numeric ids through toId, which hands any
 * other key to the superclass, so a new node key needs a matching case there. matches limits
 * paired sources to the one type and side packed into index and lets every other source through.
 */
package lorviDex.automixmenu;

import lorviDex.menus.SourceMenu;
import lorviDex.session.Session;
import lorviDex.sources.Source;
import lorviDex.stereo.PairedSource;
import lorviDex.tree.MenuNode;

public class AutomixMenu extends SourceMenu {

  public AutomixMenu(Session session) {
    super(session);
  }

  @Override
  public MenuNode buildTree() {
    final MenuNode root = super.buildTree();
    // Needs the inherited tree to have at least one child, since every added entry hangs under it.
    final MenuNode firstChild = root.children.get(0);
    final MenuNode fbkDet = MenuNode.create("Fbk Detection");
    fbkDet.key = "fbkDet";
    fbkDet.mode = 1;

    firstChild.add(fbkDet);
    // Runs after fbkDet is added, so the feedback entry is added ahead of the automix entries.
    addMenuItems(firstChild);

    return root;
  }

  protected void addMenuItems(MenuNode parent) {

    final MenuNode automix = MenuNode.create("Automix");
    automix.key = "automix";
    automix.mode = 1;
    parent.add(automix);

    final MenuNode show = MenuNode.create("Show");
    // Show is keyed by idKey rather than key, and its cue, scene and snippet children get no mode.
    show.idKey = "id";
    show.mode = 1;

    final MenuNode cue = MenuNode.create("Cue");
    cue.key = "cues";
    final MenuNode scene = MenuNode.create("Scene");
    scene.key = "scenes";
    final MenuNode snippet = MenuNode.create("Snippets");
    snippet.key = "snippets";

    parent.add(show.add(cue).add(scene).add(snippet));

    final MenuNode usb = MenuNode.create("USB Player");
    usb.key = "usb";
    usb.mode = 1;
    parent.add(usb);

    final MenuNode xlive = MenuNode.create("XLive");
    xlive.key = "xlive";
    xlive.mode = 1;
    parent.add(xlive);

    final MenuNode hasetup = MenuNode.create("Headamps");
    hasetup.key = "hasetup";
    hasetup.mode = 1;
    parent.add(hasetup);
  }

  @Override
  public final boolean matches(Source source) {
    if (source instanceof PairedSource) {
      // the index packs the type and, in its lowest bit, the side
      final int type = index / 2;
      final int side = index % 2 != 0 ? 1 : 0;
      return ((PairedSource) source).getType() == type && ((PairedSource) source).getSide() == side;
    } else {
      return true;
    }
  }

  @Override
  public int toId(String name) {
    switch (name) {
      case "fbkDet":
        return 39;
      case "scenes":
        return 112;
      case "cues":
        return 111;
      case "snippets":
        return 113;
      case "automix":
        return 104;
      case "usb":
        return 118;
      case "xlive":
        return 123;
      case "hasetup":
        return 126;
      default:
        return super.toId(name);
    }
  }
}
