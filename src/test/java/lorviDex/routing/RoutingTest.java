package lorviDex.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.context.AppContext;
import lorviDex.inroute.InRouteSelector;
import lorviDex.labels.LabelGroup;
import lorviDex.labels.LabelItem;
import lorviDex.labels.LabelSet;
import lorviDex.matrix.RouteMatrix;
import lorviDex.matrix.SourceItem;
import lorviDex.menu.MenuItem;
import lorviDex.mixer.MixerModel;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.outroute.OutRouteBase;
import lorviDex.patch.RoutingConfig;
import lorviDex.processor.ProcessorContext;
import lorviDex.routingmodel.Routing;
import lorviDex.routingmodel.UserRouting;
import lorviDex.show.ConsoleFixture;
import lorviDex.standin.ConsoleStandIn;
import lorviDex.ui.Dimens;

public class RoutingTest {

    /** Connects another client to the console and waits until the value at its address is expected. */
    private static <M extends lorviDex.console.ConsoleModel> boolean holds(ConsoleStandIn console, M model,
            java.util.function.Function<ProcessorContext<M>, Observable<?>> value, Object expected) throws Exception {
        ProcessorContext<M> other = new ProcessorContext<>(model);
        other.connect("127.0.0.1", console.getPort());
        try {
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                if (expected.equals(value.apply(other).get())) {
                    return true;
                }
                Thread.sleep(20);
            }
            return false;
        } finally {
            other.close();
        }
    }

    @Test
    public void outputsAuxAndP16AreRoutedOnTheConsole() throws Exception {
        try (ConsoleFixture<MixerModel> f = new ConsoleFixture<>("A", new MixerModel())) {
            OutRouteBase out = f.pc.models.get(OutRouteBase.class);
            assertTrue(f.await(() -> out.mainRoutes[2].sourceIndex.get() == 4 && out.mainRoutes[2].position.get() == 8));
            f.run(() -> {
                out.mainRoutes[2].sourceIndex.set(30, this);
                out.mainRoutes[2].position.set(2, this);
                out.mainRoutes[2].invert.set(true, this);
                out.auxRoutes[5].sourceIndex.set(7, this);
                out.p16Routes[15].sourceIndex.set(0, this);
            });
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.models.get(OutRouteBase.class).mainRoutes[2].sourceIndex, 30));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.models.get(OutRouteBase.class).mainRoutes[2].position, 2));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.models.get(OutRouteBase.class).mainRoutes[2].invert, true));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.models.get(OutRouteBase.class).auxRoutes[5].sourceIndex, 7));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.models.get(OutRouteBase.class).p16Routes[15].sourceIndex, 0));
            MenuItem[] items = out.buildItems(f.pc);
            assertEquals("Bus 1", items[4].getText());
            assertEquals("DirOut Ch 5", items[30].getText());
        }
    }

    @Test
    public void blockOutputsAndInputBlocksAreRoutedOnTheConsole() throws Exception {
        try (ConsoleFixture<MixerModel> f = new ConsoleFixture<>("A", new MixerModel())) {
            RoutingModel r = f.pc.routing();
            assertTrue(r instanceof RecorderRoutingModel);
            assertTrue(f.await(() -> r.cardOutputs[3].get() == 21));
            f.run(() -> {
                r.cardOutputs[0].set(4, this);
                r.sources[1].set(9, this);
                ((lorviDex.outroute.RouteOptions) r.outputSources().getGroup(7)).selection.set(12, this);
                r.inputGroups.get()[1].set(5, this);
                r.auxInputs.get()[0].set(3, this);
                ((RecorderRoutingModel) r).recorderMode.set(1, this);
            });
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.routing().cardOutputs[0], 4));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.routing().sources[1], 9));
            assertTrue(holds(f.console, new MixerModel(),
                    pc -> ((lorviDex.outroute.RouteOptions) pc.routing().outputSources().getGroup(7)).selection, 12));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.routing().inputGroups.get()[1], 5));
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.routing().auxInputs.get()[0], 3));
            assertTrue(holds(f.console, new MixerModel(), pc -> ((RecorderRoutingModel) pc.routing()).recorderMode, 1));
        }
    }

    @Test
    public void channelSourcesAndUserRoutingAreRoutedOnTheConsole() throws Exception {
        try (ConsoleFixture<MixerModel> f = new ConsoleFixture<>("A", new MixerModel())) {
            AppContext ch5 = f.pc.channels[4];
            assertTrue(f.await(() -> ch5.config.source.get() == 5));
            UserRouting user = (UserRouting) f.pc.modules.find(Routing.class);
            f.run(() -> {
                ch5.config.source.set(33, this);
                user.userInputs[0].set(48, this);
                user.userOutputs[47].set(3, this);
            });
            assertTrue(holds(f.console, new MixerModel(), pc -> pc.channels[4].config.source, 33));
            assertTrue(holds(f.console, new MixerModel(), pc -> ((UserRouting) pc.modules.find(Routing.class)).userInputs[0], 48));
            assertTrue(holds(f.console, new MixerModel(), pc -> ((UserRouting) pc.modules.find(Routing.class)).userOutputs[47], 3));
        }
    }

    @Test
    public void familyBOutputsAndChannelInputsAreRoutedOnTheConsole() throws Exception {
        try (ConsoleFixture<lorviDex.model.MixerModel> f = new ConsoleFixture<>("B", new lorviDex.model.MixerModel())) {
            RoutingConfig c = f.pc.services.get(RoutingConfig.class);
            AppContext fx1 = f.pc.channels[17];
            assertTrue(f.await(() -> c.usbSends[17].source.get() == 33 && fx1.channel.input.value().get() == RoutingConfig.FX));
            f.run(() -> {
                c.outputs[0].source.set(5, this);
                c.auxOuts[1].tap.set(1, this);
                c.ultranetOuts[2].source.set(40, this);
                c.usbSends[3].source.set(2, this);
                f.pc.channels[2].channel.input.value().set(RoutingConfig.USB + 6, this);
                fx1.channel.input.value().set(RoutingConfig.USB + 17, this);
            });
            lorviDex.model.MixerModel b = new lorviDex.model.MixerModel();
            assertTrue(holds(f.console, b, pc -> pc.services.get(RoutingConfig.class).outputs[0].source, 5));
            assertTrue(holds(f.console, b, pc -> pc.services.get(RoutingConfig.class).auxOuts[1].tap, 1));
            assertTrue(holds(f.console, b, pc -> pc.services.get(RoutingConfig.class).ultranetOuts[2].source, 40));
            assertTrue(holds(f.console, b, pc -> pc.services.get(RoutingConfig.class).usbSends[3].source, 2));
            assertTrue(holds(f.console, b, pc -> pc.channels[2].config.source, RoutingConfig.USB + 6));
            assertTrue(holds(f.console, b, pc -> pc.channels[17].config.source, RoutingConfig.USB + 17));
        }
    }

    @Test
    public void aBlockSelectionRelabelsTheChannelSources() {
        ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
        RoutingModel r = pc.routing();
        assertEquals("Local 9", r.inputSources().getText(9));
        r.inputGroups.get()[1].set(5, null);
        assertEquals("AES A 9", r.inputSources().getText(9));
        assertEquals("AES A 16", r.inputSources().getText(16));
        r.auxInputs.get()[0].set(1, null);
        assertEquals("Local 1", r.inputSources().getText(33));
        assertEquals("Aux 3", r.inputSources().getText(35));
        assertEquals("USB L", r.inputSources().getText(39));
        assertEquals(41, r.inputSources().getEntries().size());
        InRouteSelector blocks = (InRouteSelector) r.inputSelectors.get(1);
        assertEquals("User In 1-8", blocks.createOptions()[20].toString());
    }

    @Test
    public void userInputsNameTheChannelsOfAUserBlock() {
        ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
        UserRouting user = (UserRouting) pc.modules.find(Routing.class);
        user.userInputs[1].set(32 + 16, null);
        pc.routing().inputGroups.get()[0].set(20, null);
        assertEquals("AES A 17", pc.routing().inputSources().getText(2));
        user.userInputs[1].set(129, null);
        assertEquals("Card 2", pc.routing().inputSources().getText(2));
        assertEquals(160, UserRouting.createSourceTree().getItems().size());
    }

    @Test
    public void xlrBlocksOfferHalvesOfTheOutputBlocks() {
        RoutingModel r = new ProcessorContext<>(new MixerModel()).routing();
        List<lorviDex.source.SourceItem> first = r.getCardSources(false);
        List<lorviDex.source.SourceItem> second = r.getCardSources(true);
        assertEquals(first.size(), second.size());
        assertEquals("Local 1-4", first.get(0).label);
        assertEquals("Local 5-8", second.get(0).label);
        assertEquals("Out 9-12", first.get(21).label);
        assertEquals("Out 1-8", r.getRoutingTable().getGroup(0).entries.get(20).name);
    }

    @Test
    public void aTapOnAMatrixCellRoutesTheRowToThatLabel() {
        RouteMatrix m = new RouteMatrix(null, 3, 2);
        LabelSet labels = new LabelSet();
        LabelGroup g = new LabelGroup("USB", 0);
        g.items.add(new LabelItem(7, "1"));
        g.items.add(new LabelItem(8, "2"));
        g.items.add(new LabelItem(9, "3"));
        labels.addGroup(g);
        List<SourceItem> rows = new ArrayList<>();
        rows.add(new SourceItem(Observables.constant("Ch 1")));
        rows.add(new SourceItem(Observables.constant("Ch 2")));
        Observable<?>[] values = { Observables.of(0), Observables.of(0) };
        m.setLabels(labels);
        m.setItems(rows);
        m.setSelections(values);
        m.setBounds(0, 0, 600, 200);
        m.layout();
        m.draw(new lorviDex.render.RenderBuffer(new java.awt.image.BufferedImage(600, 200,
                java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics()), 1f);
        float labelWidth = Math.min(Dimens.unit * 150f, 600 * 0.3f);
        float header = Dimens.labelHeight * 2.6f;
        float cellH = Math.min(Dimens.rowHeight, (200 - header) / 2);
        float cellW = Math.min(Dimens.rowHeight * 1.5f, (600 - labelWidth) / 3);
        assertTrue(m.pointerDown((int) (labelWidth + 2.5f * cellW), (int) (header + 1.5f * cellH), 0, 1));
        assertEquals(9, values[1].get());
        assertEquals(0, values[0].get());
        assertNotNull(labels.get(2));
    }
}
