/*
 * Tests the preset store on plain files. A channel with three parameters in different sections is
 * built on an empty console model and saved into a temporary folder. The presets are then listed,
 * renamed and restored through PresetCodec. Restoring uses a NodeLoader whose mask chooses the
 * sections to apply and whose source is a PollingSync on an offline link. The last test upgrades a
 * file in the older, unwrapped layout.
 */
package lorviDex.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.bits.BitMasks;
import lorviDex.codec.Codec;
import lorviDex.console.ConsoleModel;
import lorviDex.context.AppContext;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyReader;
import lorviDex.property.io.PropertyWriter;
import lorviDex.remote.ValueHolder;
import lorviDex.storage.Storage;
import lorviDex.sync.PollingSync;
import lorviDex.tree.NodeLoader;

public class PresetStoreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private AppContext channel;
	private Parameter<Float> fader;
	private Parameter<Float> gateThreshold;
	private Parameter<String> name;
	private PresetStore store;

	@Before
	public void setUp() throws Exception {
		ConsoleModel model = new ConsoleModel() {
			@Override
			public Codec getCodec() {
				return null;
			}

			@Override
			public PropertyMap getProperties() {
				return new PropertyMap();
			}

			@Override
			public void build(ProcessorContext<?> context) {
			}
		};
		// The last argument of each param call is the section flag that the save and load masks
		// test.
		channel = new AppContext(0, AppContext.Kind.INPUT, "Ch 1", "/ch/01", new ProcessorContext<>(model));
		fader = channel.param("mix/fader", null, 0.5f, AppContext.MIX);
		gateThreshold = channel.param("gate/thr", null, -40f, AppContext.GATE);
		name = channel.param("config/name", null, "Kick", AppContext.CONFIG);
		store = new PresetStore(new Storage(tmp.getRoot()));
	}

	/**
	 * A link that reports itself offline and drops every message.
	 */
	private static final ValueHolder<Object> OFFLINE = new ValueHolder<Object>() {
		@Override
		public boolean isOffline() {
			return true;
		}

		@Override
		public void send(byte[] message) {
		}
	};

	@Test
	public void savesListsAndLoadsTheChosenSections() throws Exception {
		// The section bit is passed through BitMasks.remap both for saving and for the mask the
		// listing is expected to report.
		int sends = 1 << BitMasks.SECTION_SENDS;
		PresetInfo saved = store.savePreset(channel, BitMasks.remap(sends), "Drums/Kick");
		// The slash in the name becomes an underscore in the file name, but the listed name keeps
		// it.
		assertEquals("Drums_Kick.preset", saved.fileName);

		List<PresetInfo> list = store.listPresets();
		assertEquals(1, list.size());
		assertEquals("Drums/Kick", list.get(0).name);
		assertEquals(BitMasks.remap(sends), list.get(0).mask);

		fader.set(0.1f, null);
		gateThreshold.set(-10f, null);
		File file = store.presetDir.resolve(saved.fileName);
		NodeLoader loader = new NodeLoader();
		// The loader accepts both sends and gate, yet the gate keeps -10 because the file holds
		// only what the sends mask saved. The fader returns to 0.5, and valueCount shows that
		// exactly one value was applied.
		loader.mask = BitMasks.remap(sends | 1 << BitMasks.SECTION_GATE);
		PollingSync sync = new PollingSync(OFFLINE);
		sync.poll();
		loader.source = sync;
		new PresetCodec(channel).restore(loader,
				PresetStore.unwrapData(file, "Kick", PropertyReader.read(file)));
		assertEquals(0.5f, fader.get(), 0f);
		assertEquals(-10f, gateThreshold.get(), 0f);
		assertEquals(1, loader.valueCount);
	}

	@Test
	public void renamesANewStylePreset() throws Exception {
		PresetInfo saved = store.savePreset(channel, AppContext.CONFIG, "A");
		PresetInfo renamed = store.renamePreset(saved, "B");
		assertEquals("B.preset", renamed.fileName);
		assertFalse(store.presetDir.resolve("A.preset").exists());
		List<PresetInfo> list = store.listPresets();
		assertEquals("B", list.get(0).name);
		assertEquals(AppContext.CONFIG, list.get(0).scope);

		// a name taken by another preset leaves both files as they were
		PresetInfo other = store.savePreset(channel, AppContext.MIX, "C");
		try {
			store.renamePreset(other, "B");
			fail();
		} catch (IOException expected) {
		}
		// Both files are read back directly: B still has the CONFIG scope, and C still holds its
		// name.
		assertEquals(AppContext.CONFIG, PropertyReader.read(store.presetDir.resolve("B.preset")).getInt("scope", -1));
		assertEquals("C", PropertyReader.read(store.presetDir.resolve("C.preset")).getString("name", "-"));
	}

	@Test
	public void renameKeepsTheUpgradeOfAnOldStylePreset() throws Exception {
		// An old file: no wrapping, no version, values keyed by address below the channel.
		PropertyMap values = new PropertyMap();
		values.putString("/config/name", "Kick");
		PropertyMap old = new PropertyMap();
		old.putMap(String.valueOf(AppContext.CONFIG), values);
		new PropertyWriter().write(old, store.presetDir.resolve("old.preset"));
		PresetInfo listed = store.listPresets().get(0);
		// A file without wrapping is listed under its file name, with scope -1.
		assertEquals("old.preset", listed.name);
		assertEquals(-1, listed.scope);

		// Renaming rewrites the file in the wrapped layout, with scope 0 and the values in a data
		// map keyed by the CONFIG section.
		PresetInfo renamed = store.renamePreset(listed, "Upgraded");
		assertEquals(0, renamed.scope);
		PresetInfo again = store.listPresets().get(0);
		assertEquals("Upgraded", again.name);
		assertEquals(0, again.scope);
		PropertyMap root = PropertyReader.read(store.presetDir.resolve("Upgraded.preset"));
		assertNotNull(root.getMap("data"));
		assertTrue(root.getMap("data").has(String.valueOf(AppContext.CONFIG)));

		// The name is changed first, so reading Kick afterwards shows that the upgraded file
		// restored it.
		name.set("Other", null);
		NodeLoader loader = new NodeLoader();
		loader.mask = AppContext.CONFIG;
		PollingSync sync = new PollingSync(OFFLINE);
		sync.poll();
		loader.source = sync;
		File file = store.presetDir.resolve("Upgraded.preset");
		new PresetCodec(channel).restore(loader, PresetStore.unwrapData(file, "x", PropertyReader.read(file)));
		assertEquals("Kick", name.get());
	}
}
