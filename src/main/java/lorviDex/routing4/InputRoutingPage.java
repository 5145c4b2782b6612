/*
 * Shows a routing grid for the user input blocks. show casts the routing module to UserRouting and
 * creates the InputRouter once. On every show it supplies one RouteRow per user input with the
 * labels "Input 1" to "Input 32". The router's tab bar comes from OutputRoutingPage.getOutputTabs,
 * so both routing pages share the same two tabs.
 */
package lorviDex.routing4;

import lorviDex.navigation.Navigator;
import lorviDex.pages.Page;
import lorviDex.routinggrid.RouteRow;
import lorviDex.routinggrid.RoutingGrid;
import lorviDex.routingmodel.Routing;
import lorviDex.routingmodel.UserRouting;
import lorviDex.screen.Screen;
import lorviDex.sections.TabSection;
import lorviDex.sources.SourceTree;

import java.util.ArrayList;
import java.util.List;

public final class InputRoutingPage extends Page {
    private InputRouter router;

    public InputRoutingPage(Navigator navigator) {
        super(navigator, 129);
    }

    @Override
    public final void show() {
        screen.setTitle("Routing");
        screen.setSubtitle("User input blocks");

        // The cast requires the Routing module to be a UserRouting; any other type throws
        // ClassCastException.
        final UserRouting routing = (UserRouting) app.processorContext.modules.find(Routing.class);
        if (router == null) {
            router = new InputRouter(screen, routing);
        }
        final List<RouteRow> rows = new ArrayList<>(32);
        final String[] labels = new String[32];
        // The loop count is fixed at 32 while the grid is sized from userInputs.length, so
        // userInputs needs at least 32 entries.
        for (int n = 0; n < 32; n++) {
            rows.add(new RouteRow(routing.userInputs[n]));
            labels[n] = "Input " + (n + 1);
        }
        router.grid.setRows(rows);
        router.grid.setRowLabels(labels);
        screen.setContent(router);
    }

    @Override
    public final void hide() {
        if (router != null) {
            router.dispose();
        }
    }

    static final class InputRouter extends TabSection {
        final RoutingGrid grid;

        InputRouter(Screen screen, UserRouting routing) {
            // Uses the output page's tab list, where ids 129 and 130 are the ids the two routing
            // pages pass to super.
            super(screen, OutputRoutingPage.getOutputTabs());
            final SourceTree tree = UserRouting.createSourceTree();
            // The grid gets the unextended UserRouting source tree, unlike the output router,
            // which appends groups.
            grid = new RoutingGrid(screen, tree.getItems(), routing.userInputs.length);
            grid.setSources(tree);
            addChild(grid);
        }

        @Override
        public final void onLayout(float x, float y, float w, float h) {
            grid.setBounds(x, y, w, h);
        }
    }
}
