/*
 * Drives the scene and cue editor forms against a type A console fixture and checks the show data
 * they write. Each test builds a form on the event thread through desk.run, sets its bound fields,
 * fires the save or create listener directly, then polls the show data with desk.await, because
 * results appear only after run returns. A fresh fixture is made before each test and closed after
 * it, so no scene or cue carries over between tests.
 */
package lorviDex.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.binding.BitFlag;
import lorviDex.mixer.MixerModel;
import lorviDex.show.ConsoleFixture;
import lorviDex.showfile.Cue;
import lorviDex.showfile.Scene;
import lorviDex.showfile.ShowData;

/** The scene and cue editors against the console stand-in (type A). */
public class ShowEditorsTest {

	private ConsoleFixture<MixerModel> desk;
	private ShowData show;

	@Before
	public void connect() throws Exception {
		desk = new ConsoleFixture<>("A", new MixerModel());
		show = desk.pc.showData;
	}

	@After
	public void close() {
		desk.close();
	}

	@Test
	public void savingASceneKeepsTheMixAndLoadingItPutsItBack() throws Exception {
		// The mix is set to -10 before saving so the scene captures it; it is moved to -40 later
		// to prove that loading brings -10 back.
		desk.run(() -> desk.pc.channels[0].mix.level.set(-10f, this));
		desk.run(() -> {
			SceneScreen form = new SceneScreen(null, 4, show);
			form.sceneName.set("Intro", this);
			form.sceneDescription.set("Act one", this);
			// Bit 8 of entry 4's safes is set outright; 1 << 8 = 256, the value the safes
			// assertion expects.
			new BitFlag(show.scenes.entries[4].safes, 1 << 8).set(true, this);
			form.saveButton.clickListener.onClick(0);
		});
		Scene scene = show.scenes.entries[4];
		assertTrue(desk.await(() -> scene.isUsed() && "Intro".equals(scene.name.get())));
		assertEquals("Act one", scene.description.get());
		assertEquals(Integer.valueOf(256), scene.safes.get());
		assertEquals(Integer.valueOf(4), show.scenes.currentIndex().get());

		desk.run(() -> desk.pc.channels[0].mix.level.set(-40f, this));
		// Waiting until -40 has arrived means the later -10 can only come from the load, not from
		// the earlier value.
		assertTrue(desk.await(() -> desk.pc.channels[0].mix.level.get() == -40f));
		show.scenes.load(4);
		assertTrue(desk.await(() -> desk.pc.channels[0].mix.level.get() == -10f));
	}

	@Test
	public void editingASceneRenamesIt() throws Exception {
		// The scene is saved through the show data rather than a form, so the edit form has a
		// stored name to prefill.
		show.scenes.save(2, "Old");
		assertTrue(desk.await(() -> show.scenes.entries[2].isUsed()));
		desk.run(() -> {
			SceneEditScreen form = new SceneEditScreen(null, 2, show);
			assertEquals("Old", form.sceneName.get());
			form.sceneName.set("New", this);
			form.sceneDescription.set("Changed", this);
			form.saveButton.clickListener.onClick(0);
		});
		assertTrue(desk.await(() -> "New".equals(show.scenes.entries[2].name.get())));
		assertEquals("Changed", show.scenes.entries[2].description.get());
	}

	@Test
	public void aNewCueNeedsANameAndIsSortedByNumber() throws Exception {
		desk.run(() -> {
			CueNewScreen form = new CueNewScreen(null, show);
			// A blank name must create nothing; this is proven by the third entry still being
			// unused after the two named creates.
			form.nameText.set("   ", this);
			form.new CreateCueListener().onClick(0);
		});
		desk.run(() -> {
			CueNewScreen form = new CueNewScreen(null, show);
			// The digit fields make the cue number: hundreds 3 gives 300, and 1, 2, 5 gives 125.
			form.hundreds.set(3, this);
			form.nameText.set("Late", this);
			form.new CreateCueListener().onClick(0);
			form = new CueNewScreen(null, show);
			form.hundreds.set(1, this);
			form.tens.set(2, this);
			form.units.set(5, this);
			form.nameText.set(" Early ", this);
			form.new CreateCueListener().onClick(0);
		});
		// Early is created second but is expected at index 0, which shows the entries are ordered
		// by number.
		Cue first = show.cues.entries[0];
		Cue second = show.cues.entries[1];
		assertTrue(desk.await(() -> second.isUsed() && first.getNumber() == 125));
		// The name was typed as " Early ", so this also checks that surrounding spaces are
		// trimmed.
		assertEquals("Early", first.name.get());
		assertEquals(300, second.getNumber());
		assertFalse(show.cues.entries[2].isUsed());
	}
}
