/*
 * Shows a routing grid for the user output blocks, with one row labelled "User Out n" per entry in
 * routing.userOutputs. The router takes the standard UserRouting source tree and appends an Out
 * group and an AuxOut group. Their ids and group indices continue after the tree's last item.
 * getOutputTabs supplies the two-tab bar shared with the input routing page.
 */
package lorviDex.routing4;

import lorviDex.common.TabInfo;
import lorviDex.inroute.InRouteGroup;
import lorviDex.navigation.Navigator;
import lorviDex.pages.Page;
import lorviDex.routinggrid.RouteRow;
import lorviDex.routinggrid.RoutingGrid;
import lorviDex.routingmodel.Routing;
import lorviDex.routingmodel.UserRouting;
import lorviDex.screen.Screen;
import lorviDex.sections.TabSection;
import lorviDex.sources.SourceGroup;
import lorviDex.sources.SourceItem;
import lorviDex.sources.SourceTree;

import java.util.ArrayList;
import java.util.List;

public final class OutputRoutingPage extends Page {
    private OutputRouter router;

    /**
     * Each call returns a new array. 129 and 130 are the ids InputRoutingPage and
     * OutputRoutingPage pass to their superclass.
     */
    protected static TabInfo[] getOutputTabs() {
        return new TabInfo[] {
                new TabInfo(129, "Inputs"),
                new TabInfo(130, "Outputs"),
        };
    }

    public OutputRoutingPage(Navigator navigator) {
        super(navigator, 130);
    }

    @Override
    public final void show() {
        screen.setTitle("Routing");
        screen.setSubtitle("User output blocks");

        final UserRouting routing = (UserRouting) app.processorContext.modules.find(Routing.class);
        if (router == null) {
            router = new OutputRouter(screen, routing);
        }
        final int count = routing.userOutputs.length;
        // The capacity of 32 is only a hint; the list grows to count rows whatever count is.
        final List<RouteRow> rows = new ArrayList<>(32);
        final String[] labels = new String[count];
        for (int n = 0; n < count; n++) {
            rows.add(new RouteRow(routing.userOutputs[n]));
            labels[n] = "User Out " + (n + 1);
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

    static final class OutputRouter extends TabSection {
        final RoutingGrid grid;

        OutputRouter(Screen screen, UserRouting routing) {
            super(screen, getOutputTabs());
            final SourceTree tree = UserRouting.createSourceTree();
            // New ids continue from the last item of the last group. This needs the tree to have
            // at least one group holding at least one item. Example: a last id of 40 in group 5
            // gives Out ids 41 to 56 in group 6.
            final SourceGroup lastGroup = tree.getGroup(tree.getGroupCount() - 1);
            SourceItem last = lastGroup.items.get(lastGroup.items.size() - 1);
            int groupIndex = lastGroup.index + 1;
            int row = last.id + 1;

            final SourceGroup outGroup = new SourceGroup("Out", groupIndex++);
            for (int i = 0; i < 16; i++) {
                // Out items are labelled "1" to "16", and each takes the next id.
                outGroup.items.add(new SourceItem(row++, String.valueOf(i + 1)));
            }
            tree.addGroup(outGroup);

            // the Ultranet ids are reserved, but the group is not added to the tree
            final SourceGroup ultranetGroup = new SourceGroup("Ultranet", groupIndex++);
            // Because the id and group counters still advance here, AuxOut starts 16 ids after Out
            // ends: 73 to 80 in group 8 for the example above.
            for (int i = 0; i < 16; i++) {
                ultranetGroup.items.add(new SourceItem(row++, String.valueOf(i + 1)));
            }

            // The eight AuxOut labels come from AuxOutItem for indices 0 to 7.
            final InRouteGroup.AuxOutItem auxOutLabels = new InRouteGroup.AuxOutItem(0, 8);
            final SourceGroup auxOutGroup = new SourceGroup("AuxOut", groupIndex++);
            for (int i = 0; i < 8; i++) {
                auxOutGroup.items.add(new SourceItem(row++, auxOutLabels.getLabelFor(i)));
            }
            tree.addGroup(auxOutGroup);

            // The grid receives the extended tree's items, including the Out and AuxOut groups but
            // not the Ultranet ids.
            this.grid = new RoutingGrid(screen, tree.getItems(), routing.userOutputs.length);
            grid.setSources(tree);
            addChild(grid);
        }

        @Override
        public final void onLayout(float x, float y, float w, float h) {
            grid.setBounds(x, y, w, h);
        }
    }
}
