/*
 * Shows the pages as a clickable vertical list whose selected index lives in an observable, so
 * listeners see each change with its sender. Every change goes through select, which clamps the
 * index and remembers the last non-overview page for setActive(false) to return to.
 */
package lorviDex.layers;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.Widget;

/**
 * The list of layers beside the home screen; its value is the index of the layer shown. A click
 * or the wheel picks a layer; setActive(false) leaves the overview for the last layer shown.
 */
public class LayerPager extends Widget implements Observable<Integer>, ScrollHandler {

	private final Observables<Integer> page = Observables.of(0);
	private final List<Layer> layers = new ArrayList<>();
	/**
	 * Starts at 1, the first regular page when the overview comes first as Layer.build orders
	 * them; select clamps it if the list later shrinks.
	 */
	private int lastRegular = 1;
	/**
	 * Row under the last mouse press, or -1; it is drawn highlighted until the release.
	 */
	private int pressed = -1;

	public LayerPager(AppContext context) {
		super(context);
	}

	/** Replaces the layers; the index is kept where it still names a layer. */
	public void setLayers(List<Layer> list) {
		layers.clear();
		layers.addAll(list);
		// Only an index now past the end is reset, to 0 with this pager as sender; lastRegular is
		// left unchanged.
		if (page.get() >= layers.size()) {
			page.set(0, this);
		}
	}

	/** The layer at an index, or null. */
	public Layer getLayer(int index) {
		return index >= 0 && index < layers.size() ? layers.get(index) : null;
	}

	public int getLayerCount() {
		return layers.size();
	}

	/** Shows the layer at an index (kept within the layers), telling the listeners who asked. */
	public void select(int index, Object sender) {
		// With no layers there is no index to clamp into, so the call is ignored.
		if (layers.isEmpty()) {
			return;
		}
		// Clamping means scrolling past either end simply stays on the first or last page.
		int i = Math.max(0, Math.min(layers.size() - 1, index));
		Layer layer = layers.get(i);
		if (!layer.isOverview()) {
			lastRegular = i;
		}
		page.set(i, sender);
	}

	public void scrollUp(Object sender) {
		select(page.get() - 1, sender);
	}

	public void scrollDown(Object sender) {
		select(page.get() + 1, sender);
	}

	/** true shows the overview; false returns from it to the last regular layer. */
	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		Layer current = getLayer(page.get());
		if (active) {
			// Selects the first overview page found; if there is none, the page stays unchanged.
			for (int i = 0; i < layers.size(); i++) {
				if (layers.get(i).isOverview()) {
					select(i, this);
					return;
				}
			}
		} else if (current != null && current.isOverview()) {
			select(lastRegular, this);
		}
	}

	@Override
	public Integer get() {
		return page.get();
	}

	@Override
	public void set(Integer value, Object sender) {
		select(value == null ? 0 : value, sender);
	}

	@Override
	public void addListener(ChangeListener<?> listener) {
		page.addListener(listener);
	}

	@Override
	public void removeListener(ChangeListener<?> listener) {
		page.removeListener(listener);
	}

	@Override
	public void clearListeners() {
		page.clearListeners();
	}

	private float rowHeight() {
		return Dimens.rowHeight * 1.3f;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setColor(0.11f, 0.12f, 0.14f, alpha);
		batch.fillRect(x, y, width, height);
		float rh = rowHeight();
		for (int i = 0; i < layers.size(); i++) {
			float ry = y + i * rh;
			// The current row gets a blue fill, a pressed row a dimmer one, and every row ends in
			// a one-pixel divider.
			boolean current = i == page.get();
			if (current || i == pressed) {
				batch.setColor(current ? 0.18f : 0.15f, current ? 0.35f : 0.2f, current ? 0.58f : 0.28f, alpha);
				batch.fillRect(x, ry, width, rh);
			}
			batch.setColor(0.93f, 0.93f, 0.93f, alpha);
			batch.drawText(layers.get(i).getName(), x + Dimens.padding * 2, ry, width - Dimens.padding * 4, rh, 0, 1,
					layers.get(i).isOverview() ? TextStyle.BUTTON : TextStyle.NORMAL);
			batch.setColor(0.2f, 0.22f, 0.25f, alpha);
			batch.fillRect(x, ry + rh - 1f, width, 1f);
		}
	}

	private int rowAt(float py) {
		// py is the offset from the pager's top as the mouse handlers pass it; offsets above the
		// top or below the last row give -1.
		int i = (int) Math.floor(py / rowHeight());
		return i >= 0 && i < layers.size() ? i : -1;
	}

	@Override
	public boolean handleMousePress(float ofsX, float ofsY, int button) {
		pressed = rowAt(ofsY);
		return pressed >= 0;
	}

	@Override
	public void handleMouseRelease(float ofsX, float ofsY, int button) {
		int i = rowAt(ofsY);
		// A release selects only on the same row as the press, so dragging off a row cancels the
		// click.
		if (i >= 0 && i == pressed) {
			select(i, this);
		}
		pressed = -1;
	}

	@Override
	public void onScrolled(float amount) {
		// A positive wheel amount moves to the previous page and a negative one to the next; zero
		// does nothing.
		if (amount > 0) {
			scrollUp(this);
		} else if (amount < 0) {
			scrollDown(this);
		}
	}
}
