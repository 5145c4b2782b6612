/*
 * Builds a ScreenHost over a fresh temporary app folder and checks page caching and creation, back
 * navigation, factory fall-through, menu key lookup, the first start and the console probe. It
 * also runs sessions against ConsoleStandIn instances. setUp points the app folder property at the
 * folder before creating the storage and settings. tearDown ends any session and restores the
 * property, clearing it if it was unset. Session tests drive the window inside
 * EventQueue.invokeAndWait and close their ConsoleStandIn through try-with-resources.
 */
package lorviDex.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.Main;
import lorviDex.context.ViewContext;
import lorviDex.home.HomeScreen;
import lorviDex.mixerapp.BaseAppFactory;
import lorviDex.processor.ProcessorContext;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.standin.ConsoleStandIn;
import lorviDex.viewfactory.BaseViewFactory;
import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.connect.ConnectScreen;
import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.consoles.UsbPlayerConsole;
import lorviDex.factory.AppFactory;
import lorviDex.mixerapp.MixerAppFactory;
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

	/**
	 * The host under test, built anew for each test.
	 */
	private ScreenHost window;
	/**
	 * The property's value before the test, or null if it was unset, so that tearDown can restore
	 * it.
	 */
	private String savedFolder;

	@Before
	public void setUp() throws Exception {
		File folder = Files.createTempDirectory("nav").toFile();
		savedFolder = System.getProperty(AppPaths.APP_FOLDER_PROPERTY);
		System.setProperty(AppPaths.APP_FOLDER_PROPERTY, folder.getPath());
		StorageManager storage = new StorageManager();
		storage.resetRoot();
		SettingsStore store = new SettingsStore(storage.getRoot());
		window = new ScreenHost(new Services(storage, store), new AppSettings(store.load()));
	}

	@After
	public void tearDown() {
		// endSession runs even for tests that never started a session.
		window.endSession();
		if (savedFolder == null) {
			System.clearProperty(AppPaths.APP_FOLDER_PROPERTY);
		} else {
			System.setProperty(AppPaths.APP_FOLDER_PROPERTY, savedFolder);
		}
	}

	/** A page that records whether it is shown. */
	static final class TestPage extends Screen {
		/**
		 * Set by onShow and cleared by onHide, so a test can see which pages the host has shown or
		 * hidden.
		 */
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
		// Code 1 builds a ConnectScreen and get returns the cached one. create builds another
		// instance, and an unmapped code gives null.
		Page first = window.get(1);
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
				// Only code 50 is overridden; every other code goes to the base factory.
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
		// Showing b hides a. back then hides b and shows a again.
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
		// The first child of the tree is searched for the node keyed "snp".
		MenuNode group = menu.buildTree().children.get(0);
		MenuNode snapshots = null;
		for (MenuNode n : group.children) {
			if ("snp".equals(n.key)) {
				snapshots = n;
			}
		}
		assertNotNull(snapshots);
		// toId maps known keys to page codes, passes a numeric key through as its number, and
		// gives -1 for an unknown key.
		assertEquals(112, menu.toId(snapshots.key));
		assertEquals(118, menu.toId("usb"));
		assertEquals(126, menu.toId("hasetup"));
		assertEquals(103, menu.toId("103"));
		assertEquals(-1, menu.toId("nothing"));
	}

	@Test
	public void theWizardOpensOnlyOnTheFirstStart() throws Exception {
		// With no saved settings the first screens are shown, ending on the ConnectScreen.
		assertNotNull(Main.showFirstScreens(window));
		assertTrue(window.getCurrent() instanceof ConnectScreen);
		PropertyMap saved = new PropertyMap();
		// Once defaultChannelsPerLayer is saved, showFirstScreens returns null.
		saved.putInt("defaultChannelsPerLayer", 8);
		window.services.settingsStore.save(saved, false);
		assertNull(Main.showFirstScreens(window));
	}

	@Test
	public void aWizardWhoseSettingsCannotBeWrittenDoesNotReportThemSaved() throws Exception {
		// A directory, with a child inside it, sits at the settings file's temporary name, so the
		// settings cannot be written.
		File blocker = new File(window.services.storage.getRoot().root, SettingsStore.FILE_NAME + ".tmp");
		new File(blocker, "x").mkdirs();
		// A one-element array lets the lambda record whether the callback ran.
		boolean[] told = new boolean[1];
		new lorviDex.setup2.SetupWizard(window, state -> told[0] = true, null).wizardCompleted(
				new lorviDex.setup2.SetupWizard.SetupState());
		// The callback must not run, and the key must not reach the store.
		assertTrue(!told[0]);
		assertTrue(!window.services.settingsStore.load().has("defaultChannelsPerLayer"));
	}

	@Test
	public void theProbeListsTheConsolesThatAnswer() throws Exception {
		// Two sockets on adjacent ports: one answers with type B, the other with type Z.
		DatagramSocket[] pair = adjacentSockets();
		try (DatagramSocket known = pair[0]; DatagramSocket unknown = pair[1]) {
			answer(known, "B", "Stage");
			answer(unknown, "Z", "Other");
			// Only the console that answered with type B is listed, with its name, its type and
			// the known socket's port.
			List<Console> found = ConsoleScanner.scan("127.0.0.1", known.getLocalPort(), 3, 1500);
			assertEquals(1, found.size());
			assertEquals("Stage", found.get(0).getName());
			assertEquals(ConsoleType.B, found.get(0).model);
			assertEquals(known.getLocalPort(), found.get(0).port);
		}
	}

	/** Two sockets on neighbouring loopback ports. */
	private static DatagramSocket[] adjacentSockets() throws Exception {
		// Port 0 takes any free port; the next port up is then tried for the second socket.
		InetAddress local = InetAddress.getLoopbackAddress();
		for (int tries = 0; ; tries++) {
			DatagramSocket first = new DatagramSocket(0, local);
			try {
				return new DatagramSocket[] {first, new DatagramSocket(first.getLocalPort() + 1, local)};
			} catch (java.net.SocketException e) {
				first.close();
				if (tries > 20) {
					throw e;
				}
			}
		}
	}

	@Test
	public void disconnectEndsTheSessionAndShowsTheConnectScreen() throws Exception {
		try (ConsoleStandIn console = new ConsoleStandIn("B", "Stage", "127.0.0.1", 0, null, null)) {
			console.start();
			// A factory with the base view factory and a plain ScreenSpec, enough to run a
			// session.
			BaseAppFactory factory = new BaseAppFactory(new lorviDex.model.MixerModel()) {
				@Override
				public BaseViewFactory createViewFactory(ViewContext context) {
					return new BaseViewFactory(context);
				}

				@Override
				public ScreenSpec createScreenSpec(lorviDex.host.Screen screen) {
					return new ScreenSpec(new ScreenFactory(screen));
				}
			};
			ProcessorContext<?> pc = factory.createContext();
			pc.connect("127.0.0.1", console.getPort());
			window.startSession(factory, pc, new Console("127.0.0.1", console.getPort(), ConsoleType.B, "Stage"));
			assertTrue(window.getCurrent() instanceof HomeScreen);
			assertSame(pc, window.processor);
			// Page 45 is taken from the cache before the disconnect, to show the cache is emptied.
			Page delay = window.get(45);
			window.show(delay);
			// disconnect shows the ConnectScreen, clears the processor and takes the context
			// offline. Page 45 is then built anew.
			window.disconnect();
			assertTrue(window.getCurrent() instanceof ConnectScreen);
			assertNull(window.processor);
			assertTrue(pc.isOffline());
			assertNotSame(delay, window.get(45));
		}
	}

	@Test
	public void clearSoloTurnsEverySoloOff() throws Exception {
		try (ConsoleStandIn console = new ConsoleStandIn("B", "Stage", "127.0.0.1", 0, null, null);
				DatagramSocket client = new DatagramSocket()) {
			console.start();
			InetAddress local = InetAddress.getLoopbackAddress();
			ProcessorContext<?> pc = new ProcessorContext<>(new lorviDex.model.MixerModel());
			pc.connect("127.0.0.1", console.getPort());
			// Solo on channel 2 is published and clearAll then runs. The 300 ms sleep leaves time
			// for the writes to reach the console.
			pc.parameters.publish("/ch/02/mix/solo", Boolean.TRUE);
			pc.soloControl.clearAll();
			Thread.sleep(300);
			// A separate socket asks the console directly, so the check does not depend on the
			// context's own copy of the value.
			byte[] query = OscMessage.encode("/ch/02/mix/solo");
			client.setSoTimeout(2000);
			byte[] buf = new byte[2048];
			OscMessage answer = null;
			// Up to five queries are sent, and any reply that is not the solo address with one
			// argument is skipped. A receive that waits more than 2 seconds throws.
			for (int i = 0; i < 5 && answer == null; i++) {
				client.send(new DatagramPacket(query, query.length, local, console.getPort()));
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				client.receive(in);
				OscMessage m = OscMessage.decode(buf, in.getLength());
				if ("/ch/02/mix/solo".equals(m.address) && m.args.length == 1) {
					answer = m;
				}
			}
			// pc is closed before the asserts, so a failing assert does not leave it connected.
			pc.close();
			assertNotNull(answer);
			assertEquals(Boolean.FALSE, answer.args[0]);
		}
	}

	/** Starts a session of the console type's own app factory with a stand-in of that type. */
	private ConsoleStandIn session(String type) throws Exception {
		ConsoleStandIn console = new ConsoleStandIn(type, "Desk", "127.0.0.1", 0, null, null);
		console.start();
		// Type A gets MixerAppFactory; any other type gets AppFactory.
		BaseAppFactory factory = "A".equals(type) ? new MixerAppFactory() : new AppFactory();
		ProcessorContext<?> pc = factory.createContext();
		pc.connect("127.0.0.1", console.getPort());
		Console found = new Console("127.0.0.1", console.getPort(), ConsoleType.of(type), "Desk");
		// The session starts on the AWT event thread, and the call waits until that has finished.
		EventQueue.invokeAndWait(() -> window.startSession(factory, pc, found));
		return console;
	}

	@Test
	public void theRackAndSlotMenusOpenTheirPresets() throws Exception {
		try (ConsoleStandIn console = session("A")) {
			EventQueue.invokeAndWait(() -> {
				// On page 25, page menu item 2 opens page 117.
				window.show(window.get(25));
				window.pageMenuPicked(2);
				assertEquals(117, window.getCurrent().id);
				// a slot page's "Mixer presets" opens the library with the page's own part picked
				window.show(window.get(10));
				window.pageMenuPicked(2);
				// channelIndex holds one bit, and its position indexes buttonNames. For example, a
				// mask of 4 gives bit 2. On page 10 the name must be Gate.
				int bit = Integer.numberOfTrailingZeros(((lorviDex.channel4.PresetsPage) window.getCurrent()).channelIndex.get());
				assertEquals("Gate", lorviDex.library.ChannelPreset.buttonNames[bit]);
			});
		}
	}

	@Test
	public void eachFamilysMenuOpensItsPagesUnderTheirOwnCodes() throws Exception {
		for (String type : new String[] {"A", "B"}) {
			try (ConsoleStandIn console = session(type)) {
				EventQueue.invokeAndWait(() -> {
					// For type B the session's processor is a UsbPlayerConsole.
					assertTrue("A".equals(type) || window.processor instanceof UsbPlayerConsole);
					// Main menu item 20 opens page 105 and sets a title for both families.
					window.mainMenuPicked(20);
					assertEquals(105, window.getCurrent().id);
					assertNotNull(window.title);
					// Type A has five tab codes and type B three; get must build each one under
					// its own code.
					int[] tabs = "A".equals(type) ? new int[] {106, 107, 108, 109, 110} : new int[] {106, 110, 201};
					for (int code : tabs) {
						assertEquals(code, window.get(code).id);
					}
				});
			}
		}
	}

	@Test
	public void theTreeOpensTheControlPanelAndBackOnHomeAsksToDisconnect() throws Exception {
		try (ConsoleStandIn console = session("A")) {
			EventQueue.invokeAndWait(() -> {
				// On the home screen, back does not leave but opens a Disconnect? dialog, which is
				// dismissed here.
				assertTrue(window.canGoBack());
				window.back();
				assertEquals("Disconnect?", window.overlay.top().title);
				window.overlay.top().dismiss();
				// Code 127 opens the page titled Control Panel. Showing code 39 afterwards leaves
				// 127 current.
				window.showCode(127);
				assertEquals(127, window.getCurrent().id);
				assertEquals("Control Panel", window.title);
				window.showCode(39);
				assertEquals(127, window.getCurrent().id);
			});
		}
	}

	/** Answers one /info query on a socket, in the background. */
	private static void answer(DatagramSocket socket, String type, String name) {
		// Answers a single datagram with an /info reply carrying type and name, sent to the
		// sender's address. As a daemon, the thread never keeps the JVM running.
		Thread t = new Thread(() -> {
			try {
				byte[] buf = new byte[512];
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				// receive blocks until a query arrives. Closing the socket ends the wait with an
				// exception, which the catch below ignores.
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
