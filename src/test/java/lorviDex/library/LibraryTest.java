/*
 * On a type A fixture, saves scene 1 and runs mixer.copy(1, 2) until canPaste(2) holds, then
 * deletes the scene; a paste into 4 must then answer Nothing copied. After the client closes, a
 * clipboard paste gets no answer and must end in timeout. The anonymous CopyCallback forwards to
 * the same Heard, so both answers land in one list.
 */
package lorviDex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.mixer.MixerModel;
import lorviDex.show.ConsoleFixture;
import lorviDex.transfer.TransferCallback;

/** The clipboard's answers to a paste. */
public class LibraryTest {

	/** Records what a paste callback hears. */
	private static final class Heard implements TransferCallback {
		/**
		 * Answers in arrival order, each prefixed by its kind, so one list shows both kind and
		 * order.
		 */
		final List<String> calls = new ArrayList<>();

		@Override
		public void onMessage(String message) {
			calls.add("message " + message);
		}

		@Override
		public void onFinished() {
			calls.add("finished");
		}

		@Override
		public void onTimeout() {
			calls.add("timeout");
		}
	}

	@Test
	public void aPasteTheConsoleRefusesOrNeverAnswersIsReported() throws Exception {
		Heard heard = new Heard();
		try (ConsoleFixture<MixerModel> desk = new ConsoleFixture<>("A", new MixerModel())) {
			desk.pc.showData.scenes.save(1, "Gone");
			assertTrue(desk.await(() -> desk.pc.showData.scenes.entries[1].isUsed()));
			desk.pc.mixer.copy(1, 2);
			assertTrue(desk.await(() -> desk.pc.mixer.canPaste(2)));
			desk.pc.showData.scenes.delete(1);
			assertTrue(desk.await(() -> !desk.pc.showData.scenes.entries[1].isUsed()));
			desk.run(() -> desk.pc.mixer.paste(4, heard));
			assertTrue(desk.await(() -> !heard.calls.isEmpty()));
			assertEquals("message Nothing copied", heard.calls.get(0));

			desk.pc.close();
			desk.run(() -> desk.pc.clipboard.pasteInto(4, new lorviDex.transfer.CopyCallback() {
				@Override
				public void onCopyResult(String message) {
					heard.onMessage(message);
				}

				@Override
				public void onCopyDone() {
					heard.onFinished();
				}

				@Override
				public void onTimeout() {
					heard.onTimeout();
				}
			}));
			// Size 2 means the earlier refusal stays at index 0 and the timeout follows it.
			assertTrue(desk.await(() -> heard.calls.size() == 2));
			assertEquals("timeout", heard.calls.get(1));
		}
	}
}
