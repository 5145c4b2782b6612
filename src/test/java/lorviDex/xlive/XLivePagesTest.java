/*
 * Works the XLive card screens of type A on a MediaFixture whose console has an SD card folder. It
 * records a session with a marker, seeks to the marker and deletes both, and checks that the page
 * will not open without a card. It also covers the setup's routing choices and format
 * confirmation, and the locks on card and track count while recording. Each test calls connect
 * first: it sets desk and card and waits until the model shows whether a card is present.
 */
package lorviDex.xlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.buttons.ButtonGroup;
import lorviDex.card.XLiveCard;
import lorviDex.controls.ChannelStrip;
import lorviDex.list.ListView;
import lorviDex.mixer.MixerModel;
import lorviDex.ui.Dimens;
import lorviDex.usb.MediaFixture;
import lorviDex.usbplayer.UsbMenuScreen;

/** The XLive card pages, worked as a user would, against the console stand-in's SD card. */
public class XLivePagesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MediaFixture desk;
	private XLiveCard card;

	@After
	public void close() {
		desk.close();
	}

	private void connect(boolean withCard) throws Exception {
		desk = new MediaFixture("A", new MixerModel(), folder.getRoot(), withCard);
		card = desk.pc.processors.get(XLiveCard.class);
		// cardType and card1State must reach the values for a present card (10 and 1) or for none
		// (both 0) before anything else runs.
		assertTrue(desk.await(() -> card.cardType.get() == (withCard ? 10 : 0) && card.card1State.get() == (withCard ? 1 : 0)));
	}

	/** Records a session of about the given length with a marker in its middle. */
	private void record(long millis) throws Exception {
		desk.run(() -> desk.win.tap("Rec"));
		// Rec must bring state to 3 before the timing starts, so each half of the wait is spent
		// recording.
		assertTrue(desk.await(() -> card.state.get() == 3));
		Thread.sleep(millis / 2);
		// + adds a marker; afterwards no ChannelStrip labelled + may be left in its on state.
		desk.run(() -> desk.win.tap("+"));
		for (ChannelStrip b : desk.all(ChannelStrip.class)) {
			assertFalse(b.getLabel().getText().equals("+") && b.getState());
		}
		Thread.sleep(millis / 2);
		desk.run(() -> desk.win.tap("Stop"));
		// Stop returns state to 0 with exactly one marker counted.
		assertTrue(desk.await(() -> card.state.get() == 0 && card.markerCount.get() == 1));
	}

	/** A long press on row k of a list. */
	private void longPress(ListView list, int k) throws Exception {
		int px = (int) list.x + 5;
		// The middle of row k: 5 px in from the left and (k + 0.5) row heights down, so k 0 is
		// half a row below the list's top.
		int py = (int) (list.y + (k + 0.5f) * Dimens.rowHeight);
		desk.run(() -> {
			// Down and up run in one event-thread step, with 3 as the last argument to both.
			list.handlePointerDown(px, py, 0, 3);
			list.handlePointerUp(px, py, 0, 3);
		});
	}

	@Test
	public void aSessionIsRecordedWithAMarkerSteppedThroughAndBothDeleted() throws Exception {
		connect(true);
		desk.run(() -> desk.win.window.show(new XLiveScreen(desk.win.window)));
		// 600 ms in all, with the marker at about 300 ms.
		record(600);
		List<ListView> lists = desk.all(ListView.class);
		ListView sessions = lists.get(0);
		ListView markers = lists.get(1);
		// The first session row is selectable and the next is not, so exactly one session exists.
		assertTrue(desk.await(() -> sessions.getItems().get(0).selectable && !sessions.getItems().get(1).selectable));
		// The session name is six digits, a dash and a time of day.
		assertTrue(card.sessionNames[0].get().matches("\\d{6}-\\d\\d:\\d\\d:\\d\\d"));

		desk.run(() -> sessions.onClick(0));
		desk.run(() -> markers.onClick(0));
		// Selecting the marker seeks: position becomes that marker's time and marker becomes 1.
		assertTrue(desk.await(() -> card.marker.get() == 1 && card.position.get().equals(card.markerTimes[0].get())));
		// getSelected counts from 0.
		assertEquals(1, markers.getSelected() + 1);
		desk.run(() -> desk.win.tap("Play"));
		assertTrue(desk.await(() -> card.state.get() == 2));
		desk.run(() -> desk.win.tap("Stop"));

		longPress(markers, 0);
		// The menu option at 1 removes the marker, as the wait below shows.
		desk.run(() -> desk.win.pick(1));
		assertTrue(desk.await(() -> card.markerCount.get() == 0 && !markers.getItems().get(0).selectable));
		longPress(sessions, 0);
		desk.run(() -> desk.win.pick(0));
		assertTrue(desk.await(() -> card.sessionNames[0].get().isEmpty()));
		// Deleting the session also leaves the card's SD1 folder on disk empty.
		assertEquals(0, new File(folder.getRoot(), "sd/SD1").list().length);
	}

	@Test
	public void thePageClosesWithoutACard() throws Exception {
		connect(false);
		UsbMenuScreen before = new UsbMenuScreen(desk.win.window);
		desk.run(() -> desk.win.window.show(before));
		desk.run(() -> desk.win.window.show(new XLiveScreen(desk.win.window)));
		// Without a card, showing XLiveScreen leaves the previous screen current.
		assertSame(before, desk.win.window.getCurrent());
	}

	@Test
	public void theSetupChangesItsValuesAndFormatsOnlyAfterYes() throws Exception {
		connect(true);
		desk.run(() -> desk.win.window.show(new XLiveScreen(desk.win.window)));
		record(300);
		desk.run(() -> desk.win.window.show(new XLiveSetupScreen(desk.win.window)));
		desk.run(() -> {
			// These taps are expected to give playbackSource 1 and routingMode 2.
			desk.win.tap("USB");
			desk.win.tap("Automatic");
		});
		assertTrue(desk.await(() -> card.playbackSource.get() == 1 && card.routingMode.get() == 2));

		desk.run(() -> {
			desk.win.tap("Format");
			// Escape on the overlay dismisses the format question, so the recorded session has to
			// survive.
			desk.win.window.overlay.keyDown(java.awt.event.KeyEvent.VK_ESCAPE);
		});
		// A fixed wait, because after a cancel there is no change to await.
		Thread.sleep(300);
		assertFalse(card.sessionNames[0].get().isEmpty());
		desk.run(() -> {
			desk.win.tap("Format");
			desk.win.confirm();
		});
		// Only after confirming does formatting clear the sessions, and card1Info then begins with
		// 0 sessions.
		assertTrue(desk.await(() -> card.sessionNames[0].get().isEmpty() && card.card1Info.get().startsWith("0 sessions")));
	}

	@Test
	public void cardAndTrackCountAreLockedWhileTheCardIsInUse() throws Exception {
		connect(true);
		desk.run(() -> desk.win.window.show(new XLiveScreen(desk.win.window)));
		List<ButtonGroup> groups = desk.all(ButtonGroup.class);
		desk.run(() -> desk.win.tap("Rec"));
		// While recording, card1State is 2.
		assertTrue(desk.await(() -> card.state.get() == 3 && card.card1State.get() == 2));
		// Choosing card 1 during recording must not take effect: cardSelect and channelMode are
		// still 0 after Stop.
		desk.run(() -> groups.get(0).choose(1));
		desk.run(() -> desk.win.tap("Stop"));
		assertTrue(desk.await(() -> card.state.get() == 0));
		assertEquals(Integer.valueOf(0), card.channelMode.get());
		assertEquals(Integer.valueOf(0), card.cardSelect.get());
		desk.run(() -> {
			groups.get(0).choose(1);
			groups.get(1).choose(2);
		});
		// Once stopped, the same choices apply: group 0 gives active card 1, and index 2 of group
		// 1 gives channelMode 2 and 8 tracks.
		assertTrue(desk.await(() -> card.channelMode.get() == 2 && card.activeCard.get() == 1 && card.trackCount.get() == 8));
	}
}
