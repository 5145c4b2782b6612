/*
 * Editor binder for MappingFactory that keeps its owning factory and builds a new SideChainPanel
 * on each create call.
 */
package lorviDex.mapping;

import lorviDex.binders.Binder;
import lorviDex.hosts.WidgetHost;
import lorviDex.routing5.SideChainPanel;
import lorviDex.ui.UiContext;
import lorviDex.widgets.Widget;

final class EditorBinder extends Binder<WidgetHost> {

  final MappingFactory owner;

  EditorBinder(MappingFactory owner) {
    this.owner = owner;
  }

  @Override
  public final Widget create(UiContext c) {
    return new SideChainPanel(c);
  }
}
