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
     * Tabs shared by both routing pages; 129 and 130 are the ids these pages pass to super.
     */
    protected static TabInfo[] getOutputTabs() {
        return new TabInfo[] {
                new TabInfo(129, "Inputs"),
                new TabInfo(130, "Outputs"),
        };
    }

    public OutputRoutingPage(Navigator e) {
        super(e, 130);
    }

    @Override
    public final void show() {
        screen.setTitle("Routing");
        screen.setSubtitle("User output blocks");

        final UserRouting r = (UserRouting) app.processorContext.modules.find(Routing.class);
        if (router == null) {
            router = new OutputRouter(screen, r);
        }
        final OutputRouter grid = router;
        // The row count comes from userOutputs, while the input page always uses 32.
        final int c = r.userOutputs.length;
        final List<RouteRow> rows = new ArrayList<>(32);
        final String[] labels = new String[c];
        for (int n = 0; n < c; n++) {
            rows.add(new RouteRow(r.userOutputs[n]));
            labels[n] = "User Out " + (n + 1);
        }
        grid.grid.setRows(rows);
        grid.grid.setRowLabels(labels);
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

        OutputRouter(Screen e, UserRouting r) {
            super(e, getOutputTabs());
            final SourceTree b = UserRouting.createSourceTree();
            // New groups continue the tree's numbering. The tree must have at least one group with
            // at least one item, or these lookups index -1.
            final SourceGroup lastGroup = b.getGroup(b.getGroupCount() - 1);
            SourceItem last = lastGroup.items.get(lastGroup.items.size() - 1);
            int groupIndex = lastGroup.index + 1;
            // Ids run on from the last existing item. If it were 47, "Out" takes 48..63, the
            // skipped Ultranet block 64..79 and AuxOut 80..87.
            int row = last.id + 1;

            final SourceGroup arec = new SourceGroup("Out", groupIndex++);
            for (int i = 0; i < 16; i++) {
                arec.items.add(new SourceItem(row++, String.valueOf(i + 1)));
            }
            b.addGroup(arec);

            // the Ultranet ids are reserved, but the group is not added to the tree
            final SourceGroup orad = new SourceGroup("Ultranet", groupIndex++);
            for (int i = 0; i < 16; i++) {
                orad.items.add(new SourceItem(row++, String.valueOf(i + 1)));
            }

            // Only used for labels: item i of the eight AuxOut rows is named by getLabelFor(i).
            final InRouteGroup.AuxOutItem aesLabelItem = new InRouteGroup.AuxOutItem(0, 8);
            final SourceGroup aesg = new SourceGroup("AuxOut", groupIndex++);
            for (int i = 0; i < 8; i++) {
                aesg.items.add(new SourceItem(row++, aesLabelItem.getLabelFor(i)));
            }
            b.addGroup(aesg);

            this.grid = new RoutingGrid(e, b.getItems(), r.userOutputs.length);
            grid.setSources(b);
            addChild(grid);
        }

        @Override
        public final void onLayout(float x, float y, float w, float h) {
            grid.setBounds(x, y, w, h);
        }
    }
}
