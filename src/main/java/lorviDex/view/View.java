/*
 * Base of all widgets: gives them the shared theme and palette, a solid region for fills and a
 * rounded-rectangle helper.
 */
package lorviDex.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.theme.Palette;
import lorviDex.theme.Theme;

/**
 * A widget that draws with the program theme; every widget and container base extends it.
 */
public class View extends lorviDex.widgets.Widget {

	/** The colours every widget uses. */
	public static Theme theme = new Theme();
	public static Palette palette = new Palette();

	/** The solid fill region for rectangles. */
	protected final TextureRegion shape = RenderBatch.SOLID;

	public View(AppContext context) {
		super(context);
	}

	/** Fills a rounded rectangle with the current colour. */
	protected void drawRoundRect(RenderBatch batch, float x, float y, float width, float height, float radius) {
		// The radius and size go straight to the batch; the colour is whatever the batch holds at
		// the time.
		batch.fillRoundRect(x, y, width, height, radius);
	}
}
