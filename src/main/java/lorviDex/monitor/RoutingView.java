/*
 * A detail screen that only passes its view context and route to DetailScreen.
 */
package lorviDex.monitor;

import lorviDex.context.ViewContext;
import lorviDex.navigation.Route;
import lorviDex.screens.DetailScreen;

public final class RoutingView extends DetailScreen {
   public RoutingView(ViewContext viewContext, Route route) {
      super(viewContext, route);
   }
}
