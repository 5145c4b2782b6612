package lorviDex.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.property.io.PropertyReader;
import lorviDex.property.io.PropertyWriter;

public class PropertyMapTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void survivesJsonRoundTrip() throws Exception {
		PropertyMap inner = new PropertyMap();
		inner.put("level", 0.75f);
		inner.putBoolean("on", true);
		PropertyMap map = new PropertyMap();
		map.putLong("time", 1234567890123L);
		map.putInt("scope", 7);
		map.putString("name", "Vox \"lead\"\n\\ ü");
		map.putMap("data", inner);
		File file = tmp.newFile("a.json");
		new PropertyWriter().write(map, file);

		PropertyMap back = PropertyReader.read(file);
		assertEquals(1234567890123L, back.getLong("time"));
		assertEquals(7, back.getInt("scope", -1));
		assertEquals("Vox \"lead\"\n\\ ü", back.getString("name", null));
		assertEquals(0.75f, back.getMap("data").get("level", 0f, Float.class), 0f);
		assertTrue(back.getMap("data").getBoolean("on", false));
		assertNull(back.getMap("missing"));
		assertEquals(new PropertyWriter().write(map), new PropertyWriter().write(back));
	}

	@Test(expected = ParseException.class)
	public void refusesBrokenJson() throws Exception {
		PropertyReader.parse("{\"a\": 1,}");
	}
}
