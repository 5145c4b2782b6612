/*
 * Six toggle rows, one per channel part. Each row flips one bit of a mask that is loaded from the
 * settings store at construction and saved after every toggle. NAMES and BITS are parallel arrays
 * indexed by row. A press remembers its row, and a release on the same row toggles it.
 */
package lorviDex.strip;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.property.PropertyMap;
import lorviDex.render.RenderBatch;
import lorviDex.settings.SettingsStore;
import lorviDex.storage.StorageException;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * Picks which parts of a channel the channel strip shows: one row per part, a click switches it.
 * The choice is a bit mask of the channel containers, kept in the settings (stripItems).
 */
public class StripItemPicker extends View {

	public static final String KEY = "stripItems";
	private static final String[] NAMES = {"Config", "Gate", "Dynamics", "EQ", "Sends", "Mix"};
	private static final int[] BITS = {lorviDex.context.AppContext.CONFIG, lorviDex.context.AppContext.GATE,
			lorviDex.context.AppContext.DYNAMICS, lorviDex.context.AppContext.EQ, lorviDex.context.AppContext.SENDS,
			lorviDex.context.AppContext.MIX};

	private final SettingsStore store;
	private int mask;
	private int pressed = -1;

	public StripItemPicker(AppContext context) {
		super(context);
		this.store = app.services.settingsStore;
		// When nothing is stored, the default is every part shown: the OR of all six bits.
		int all = 0;
		for (int bit : BITS) {
			all |= bit;
		}
		mask = store.load().getInt(KEY, all);
	}

	/** The parts chosen, as a mask of the channel containers. */
	public int getMask() {
		return mask;
	}

	/** Switches the part in row i and keeps the choice. */
	public void toggle(int i) {
		// XOR flips only this row's bit. For example, row 3 removes EQ from a mask holding EQ and
		// Mix, and a second toggle puts it back.
		mask ^= BITS[i];
		PropertyMap entry = new PropertyMap();
		entry.putInt(KEY, mask);
		try {
			store.save(entry, true);
		} catch (StorageException e) {
			// the choice stays for this run
		}
	}

	private float rowHeight() {
		return Dimens.rowHeight;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float rh = rowHeight();
		for (int i = 0; i < NAMES.length; i++) {
			float ry = y + i * rh;
			boolean on = (mask & BITS[i]) != 0;
			// The check box is 60% of the row height and centred vertically. A checked row adds an
			// inner square 60% of the box, inset 20% on each side.
			float box = rh * 0.6f;
			// The box turns to the dark accent colour while its row is pressed.
			batch.setColor(i == pressed ? theme.accent.dark : theme.surface.dark);
			batch.fillRoundRect(x, ry + (rh - box) / 2f, box, box, Dimens.unit * 2f);
			if (on) {
				batch.setColor(theme.accent.color);
				batch.fillRoundRect(x + box * 0.2f, ry + (rh - box) / 2f + box * 0.2f, box * 0.6f, box * 0.6f,
						Dimens.unit);
			}
			batch.setColor(theme.text);
			// The text starts two paddings to the right of the box.
			batch.drawText(NAMES[i], x + box + Dimens.padding * 2f, ry, width - box, rh, 0, 1, TextStyle.NORMAL);
		}
	}

	private int rowAt(float py) {
		// Rows are stacked from the top with no gap. For example, a row height of 40 and py 130
		// give floor(3.25) = 3, the EQ row. A negative py or a row past the last gives -1, and px
		// is not checked.
		int i = (int) Math.floor(py / rowHeight());
		return py >= 0 && i < NAMES.length ? i : -1;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressed = rowAt(py);
		return pressed >= 0;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		int i = rowAt(py);
		// Toggles only when press and release land on the same row. pressed is reset afterwards
		// either way.
		if (i >= 0 && i == pressed) {
			toggle(i);
		}
		pressed = -1;
	}
}
