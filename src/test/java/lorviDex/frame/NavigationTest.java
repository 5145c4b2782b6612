package lorviDex.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import lorviDex.Main;
import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.connect.ConnectScreen;
import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.navigation.Navigator;
import lorviDex.osc.OscMessage;
import lorviDex.pagecore.Page;
import lorviDex.platform.paths.AppPaths;
import lorviDex.property.PropertyMap;
import lorviDex.scan.ConsoleScanner;
import lorviDex.screen.Screen;
import lorviDex.screen.ScreenFactory;
import lorviDex.settings.SettingsStore;
import lorviDex.snapshots.SnapshotMenuPage;
import lorviDex.storage.StorageManager;
import lorviDex.tree.MenuNode;

/**
 * The window's page cache and navigation, the factory fall-through, the tree menu keys, the
 * first start and the console probe.
 */
public class NavigationTest {

    private ScreenHost window;

    @Before
    public void setUp() throws Exception {
        File folder = Files.createTempDirectory("nav").toFile();
        System.setProperty(AppPaths.APP_FOLDER_PROPERTY, folder.getPath());
        StorageManager storage = new StorageManager();
        storage.resetRoot();
        SettingsStore store = new SettingsStore(storage.getRoot());
        window = new ScreenHost(new Services(storage, store), new AppSettings(store.load()));
    }

    /** A page that records whether it is shown. */
    static final class TestPage extends Screen {
        boolean shown;

        TestPage(Navigator navigator, int code) {
            super(navigator, code);
        }

        @Override
        public void onShow() {
            shown = true;
        }

        @Override
        public void onHide() {
            shown = false;
        }
    }

    @Test
    public void getKeepsThePageAndCreateBuildsANewOne() {
        Screen first = window.get(1);
        assertTrue(first instanceof ConnectScreen);
        assertSame(first, window.get(1));
        assertNotSame(first, window.create(1));
        assertNull(window.get(999));
    }

    @Test
    public void aCodeTheFactoryDoesNotMapFallsThroughToTheBase() {
        ScreenFactory factory = new ScreenFactory(window) {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Page> T createPage(int code) {
                return code == 50 ? (T) new TestPage(screen, 50) : super.createPage(code);
            }
        };
        assertTrue(factory.createPage(50) instanceof TestPage);
        assertTrue(factory.createPage(1) instanceof ConnectScreen);
        assertNull(factory.createPage(999));
    }

    @Test
    public void backReturnsToThePreviousPage() {
        TestPage a = new TestPage(window, 10);
        TestPage b = new TestPage(window, 11);
        window.show(a);
        window.show(b);
        assertTrue(b.shown);
        assertTrue(!a.shown);
        window.back();
        assertSame(a, window.getCurrent());
        assertTrue(a.shown);
        assertTrue(!b.shown);
    }

    @Test
    public void aTreeNodeKeyNamesItsPage() {
        SnapshotMenuPage menu = new SnapshotMenuPage(window);
        MenuNode group = menu.buildTree().children.get(0);
        MenuNode snapshots = null;
        for (MenuNode n : group.children) {
            if ("snp".equals(n.key)) {
                snapshots = n;
            }
        }
        assertNotNull(snapshots);
        assertEquals(112, menu.toId(snapshots.key));
        assertEquals(118, menu.toId("usb"));
        assertEquals(126, menu.toId("hasetup"));
        assertEquals(103, menu.toId("103"));
        assertEquals(-1, menu.toId("nothing"));
    }

    @Test
    public void theWizardOpensOnlyOnTheFirstStart() throws Exception {
        assertNotNull(Main.showFirstScreens(window));
        assertTrue(window.getCurrent() instanceof ConnectScreen);
        PropertyMap saved = new PropertyMap();
        saved.putInt("defaultChannelsPerLayer", 8);
        window.services.settingsStore.save(saved, false);
        assertNull(Main.showFirstScreens(window));
    }

    @Test
    public void theProbeListsTheConsolesThatAnswer() throws Exception {
        try (DatagramSocket known = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                DatagramSocket unknown = new DatagramSocket(known.getLocalPort() + 1, InetAddress.getLoopbackAddress())) {
            answer(known, "B", "Stage");
            answer(unknown, "Z", "Other");
            List<Console> found = ConsoleScanner.scan("127.0.0.1", known.getLocalPort(), 3, 1500);
            assertEquals(1, found.size());
            assertEquals("Stage", found.get(0).getName());
            assertEquals(ConsoleType.B, found.get(0).model);
            assertEquals(known.getLocalPort(), found.get(0).port);
        }
    }

    /** Answers one /info query on a socket, in the background. */
    private static void answer(DatagramSocket socket, String type, String name) {
        Thread t = new Thread(() -> {
            try {
                byte[] buf = new byte[512];
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                byte[] out = OscMessage.encode("/info", type, name);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (Exception e) {
                // the socket was closed
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
