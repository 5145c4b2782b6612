/*
 * Opens the USB player screens of console types A and B on a MediaFixture and works them through
 * their widgets on the event thread. After each step it waits with await for the console's answers
 * to reach the model. It covers folder browsing, the transport buttons and the setup pages. On the
 * setup pages a second client confirms the console stored each change, not just the local model.
 */
package lorviDex.usbplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.choice.ChoiceBox;
import lorviDex.list.ListView;
import lorviDex.mixer.MixerModel;
import lorviDex.picker.Picker;
import lorviDex.processor.ProcessorContext;
import lorviDex.selector.ListSelector;
import lorviDex.usb.ConfigPage;
import lorviDex.usb.MediaFixture;
import lorviDex.usb.UsbPlayerConfig;
import lorviDex.usb.UsbPlayerPage;
import lorviDex.usbroute.UsbRouting;

/** The USB player pages of both families, worked as a user would, against the console stand-in. */
public class UsbPlayerPagesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MediaFixture desk;

	@After
	public void close() {
		// Closes whichever fixture the test left in desk; the setup test closes its first fixture
		// itself and leaves the second here.
		desk.close();
	}

	private String path() {
		return desk.pc.usbPlayer.path.get();
	}

	@Test
	public void theBrowserEntersAFolderSelectsAFileAndGoesUp() throws Exception {
		desk = new MediaFixture("A", new MixerModel(), folder.getRoot(), false);
		UsbPlayerConfig usb = desk.pc.usbPlayer;
		// Two entries at the root: the Live folder and Intro.mp3.
		assertTrue(desk.await(() -> usb.count.get() == 2));
		desk.run(() -> desk.win.window.show(new UsbMenuScreen(desk.win.window)));
		ListView list = desk.win.find(ListView.class);
		// Folders come first and are listed with a trailing slash.
		assertEquals("Live/", list.getItems().get(0).getText());

		desk.run(() -> list.onClick(0));
		// Entering Live sets path to /Live and lists ../ plus Song.mp3.
		assertTrue(desk.await(() -> path().equals("/Live") && list.getItems().size() == 2));
		assertEquals("../", list.getItems().get(0).getText());
		desk.run(() -> list.onClick(1));
		// Clicking a file sets file to its name and marks row 1 as selected.
		assertTrue(desk.await(() -> usb.file.get().equals("Song.mp3") && list.getSelected() == 1));

		desk.run(() -> list.onClick(0));
		// ../ goes back to the root, where the selection becomes -1.
		assertTrue(desk.await(() -> path().equals("/") && usb.selection.get() == -1));
	}

	@Test
	public void theTransportPanelPlaysAndStopsAFileAndShowingItStopsThePlayer() throws Exception {
		desk = new MediaFixture("B", new lorviDex.model.MixerModel(), folder.getRoot(), false);
		UsbPlayerConfig usb = desk.pc.usbPlayer;
		assertTrue(desk.await(() -> usb.count.get() == 2));
		UsbPlayerPage page = new UsbPlayerPage(desk.win.window);
		desk.run(() -> desk.win.window.show(page));
		// Row 1 picks Intro.mp3, as the next wait confirms.
		desk.run(() -> desk.win.find(ListView.class).onClick(1));
		assertTrue(desk.await(() -> usb.file.get().equals("Intro.mp3")));

		// The same Play button toggles: state 2 with a moving position, a second tap gives 1, and
		// Stop gives 0 with position back at 0.
		desk.run(() -> desk.win.tap("Play"));
		assertTrue(desk.await(() -> usb.state.get() == 2 && usb.position.get() > 0));
		desk.run(() -> desk.win.tap("Play"));
		assertTrue(desk.await(() -> usb.state.get() == 1));
		desk.run(() -> desk.win.tap("Stop"));
		assertTrue(desk.await(() -> usb.state.get() == 0 && usb.position.get() == 0));

		desk.run(() -> desk.win.tap("Play"));
		assertTrue(desk.await(() -> usb.state.get() == 2));
		// Showing the page again while state is 2 brings it to 0.
		desk.run(() -> desk.win.window.show(page));
		assertTrue(desk.await(() -> usb.state.get() == 0));
	}

	@Test
	public void theSetupPagesSetTheRecordSourcesTapsTrimAndPlayMode() throws Exception {
		desk = new MediaFixture("A", new MixerModel(), folder.getRoot(), false);
		// A second client that reads back what the console stored.
		ProcessorContext<?> other = desk.other(new MixerModel());
		UsbRouting seen = other.processors.get(UsbRouting.class);
		// Waits for channel 1's power-on source first, so the later wait cannot be met by values
		// that have not arrived yet.
		assertTrue(desk.await(() -> seen.channels[1].source.get() == 2));
		desk.run(() -> desk.win.window.show(new UsbPlayerScreen(desk.win.window)));
		desk.run(() -> {
			// The first ChoiceBox sets channel 0's source to 4 and the second its tap point to 6;
			// trim is set directly on the model.
			desk.all(ChoiceBox.class).get(0).select(4);
			desk.all(ChoiceBox.class).get(1).select(6);
			desk.pc.usbPlayer.trimLeft.set(-6f, this);
		});
		assertTrue(desk.await(() -> seen.channels[0].source.get() == 4 && seen.channels[0].tapPoint.get() == 6
				&& other.usbPlayer.trimLeft.get() == -6f));
		other.close();
		desk.close();

		// A new subfolder for type B, since the first fixture's files are in the root.
		desk = new MediaFixture("B", new lorviDex.model.MixerModel(), folder.newFolder("b"), false);
		ProcessorContext<?> otherB = desk.other(new lorviDex.model.MixerModel());
		// Type B's model keeps UsbRouting under features, not processors.
		UsbRouting seenB = otherB.features.get(UsbRouting.class);
		// Type B's power-on values for channel 0: source 32, bank 4.
		assertTrue(desk.await(() -> seenB.channels[0].source.get() == 32 && seenB.channels[0].bank.get() == 4));
		desk.run(() -> desk.win.window.show(new ConfigPage(desk.win.window)));
		desk.run(() -> {
			// Pickers 0 and 2 and the ListSelector are expected to give source 1, bank 0 and play
			// mode 1.
			desk.all(Picker.class).get(0).select(1);
			desk.all(Picker.class).get(2).select(0);
			desk.win.find(ListSelector.class).select(1);
		});
		assertTrue(desk.await(() -> seenB.channels[0].source.get() == 1 && seenB.channels[0].bank.get() == 0
				&& otherB.usbPlayer.playMode.get() == 1));
		otherB.close();
	}
}
