/*
 * Checks that the XLive page's position slider holds at the limit while a recording runs and seeks
 * playback otherwise, and that a marker added during recording shows as a numbered line. The test
 * builds its own media fixture and waits for the card type to read 10 before showing the page.
 * After that it drives the page by tapping labelled buttons and calling onDrag on the slider
 * directly.
 */
package lorviDex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.card.XLiveCard;
import lorviDex.mixer.MixerModel;
import lorviDex.usb.MediaFixture;
import lorviDex.xlive.XLiveScreen;

/** The XLive page's position slider and marker lines against the console stand-in's SD card. */
public class ParameterSliderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MediaFixture desk;

	@After
	public void close() {
		desk.close();
	}

	@Test
	public void theSliderKeepsToTheLimitWhileRecordingAndSeeksOtherwise() throws Exception {
		desk = new MediaFixture("A", new MixerModel(), folder.getRoot(), true);
		XLiveCard card = desk.pc.processors.get(XLiveCard.class);
		assertTrue(desk.await(() -> card.cardType.get() == 10));
		desk.run(() -> desk.win.window.show(new XLiveScreen(desk.win.window)));
		ParameterSlider slider = desk.win.find(ParameterSlider.class);
		ChannelListView lines = desk.win.find(ChannelListView.class);

		desk.run(() -> desk.win.tap("Rec"));
		assertTrue(desk.await(() -> card.limitMode.get() == 2 && card.position.get() > 300));
		// The drag happens while limitMode is 2, so a -0.5 drag must leave the slider near its
		// end, still above 0.9.
		desk.run(() -> slider.onDrag(-0.5f));
		assertTrue(slider.normalizedValue > 0.9f);
		desk.run(() -> desk.win.tap("+"));
		desk.run(() -> desk.win.tap("Stop"));
		assertTrue(desk.await(() -> card.limitMode.get() == 0 && card.markerCount.get() == 1 && lines.items.size() == 1));
		assertEquals("1", lines.items.get(0).getText());

		// Clicking the first entry of the list loads it, which is seen as session 1 with a
		// duration.
		desk.run(() -> desk.win.find(lorviDex.list.ListView.class).onClick(0));
		assertTrue(desk.await(() -> card.session.get() == 1 && card.duration.get() > 300));
		desk.run(() -> slider.onDrag(0.5f));
		// The drag of 0.5 should seek to half the duration; a position within 50 of that half
		// counts as a hit.
		int half = card.duration.get() / 2;
		assertTrue(desk.await(() -> Math.abs(card.position.get() - half) < 50));
	}
}
