/*
 * View binder for MappingFactory that keeps its owning factory and builds a new DynamicsPanel on
 * each create call.
 */
package lorviDex.mapping;

import lorviDex.binders.Binder;
import lorviDex.hosts.WidgetHost;
import lorviDex.routing5.DynamicsPanel;
import lorviDex.ui.UiContext;
import lorviDex.widgets.Widget;

final class ViewBinder extends Binder<WidgetHost> {

  final MappingFactory owner;

  ViewBinder(MappingFactory owner) {
    this.owner = owner;
  }

  @Override
  public final Widget create(UiContext c) {
    return new DynamicsPanel(c);
  }
}
