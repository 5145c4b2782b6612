/*
 * Steps an integer source through a fixed list of labels. The labels come either from a
 * SelectionBinding, which is then also the source, or from bindWithValues; refresh re-reads them
 * only in the binding case. Taps and the wheel both go through onScrolled, which clamps the new
 * index to the label range and writes it with the spinner as sender.
 */
package lorviDex.selection;

import lorviDex.app.AppContext;
import lorviDex.binding.SelectionBinding;
import lorviDex.font.TextStyle;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.ui.ScrollHandler;
import lorviDex.view.View;

/**
 * One of a list of texts between arrows: a tap on the left or right half, or the wheel, steps to
 * the previous or next text and writes its index. An inactive spinner only shows its text.
 */
public class SelectionSpinner extends View implements ScrollHandler {

	private Observable<Integer> source;
	private SelectionBinding binding;
	private String[] values = new String[0];

	public SelectionSpinner(AppContext context) {
		super(context);
		active = true;
	}

	public void bind(SelectionBinding binding) {
		this.binding = binding;
		bindWithValues(binding, binding.getLabels());
	}

	public void bindWithValues(Observable<Integer> source, String[] values) {
		this.source = source;
		this.values = values;
	}

	/** Takes the texts of the bound parameter again. */
	public void refresh() {
		if (binding != null) {
			values = binding.getLabels();
		}
	}

	/**
	 * A missing source or a null value reads as index 0, so the first label shows.
	 */
	private int index() {
		Integer i = source == null ? null : source.get();
		return i == null ? 0 : i;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		onScrolled(px < width / 2f ? -1 : 1);
		return true;
	}

	@Override
	public void onScrolled(float amount) {
		if (active && source != null && values.length > 0) {
			// Only the sign of amount matters; example: 5 labels at index 4 with amount 1 give
			// min(4, 5) = 4, so the value stays on the last label.
			source.set(Math.max(0, Math.min(values.length - 1, index() + (amount > 0 ? 1 : -1))), this);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setColor(theme.surface.color);
		batch.fillRoundRect(x, y, width, height, height / 6f);
		batch.setColor(active ? theme.text : theme.lineColor);
		int i = index();
		batch.drawText(i < values.length ? values[i] : "", x, y, width, height, 1, 1, TextStyle.NORMAL);
		batch.drawText("<", x, y, height, height, 1, 1, TextStyle.BUTTON);
		batch.drawText(">", x + width - height, y, height, height, 1, 1, TextStyle.BUTTON);
	}
}
