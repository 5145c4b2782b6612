/*
 * Action with fixed numbers 131 and 8 plus a caller-given name and condition, shown as an
 * InsertPopup bound to itself.
 */
package lorviDex.mapping;

import lorviDex.actions.Action;
import lorviDex.actionviews.ActionView;
import lorviDex.popups.InsertPopup;
import lorviDex.ui.UiContext;

final class InsertAction extends Action {

  final MappingFactory owner;

  InsertAction(MappingFactory owner, String name, Condition condition) {
    super(131, 8, name, condition);
    this.owner = owner;
  }

  @Override
  public final ActionView createView(UiContext c) {
    return new InsertPopup(c, this);
  }
}
