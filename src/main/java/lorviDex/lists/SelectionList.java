/*
 * Treats its children as rows: the child at position i is row i, laid out one row high with rows
 * before first hidden, and only Button children are lit. The selected row comes from a bound
 * observable and is written back when the user picks another row; picking the selected row again
 * goes to the selection listener instead. The list takes presses itself and maps press and release
 * heights to rows.
 */
package lorviDex.lists;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.SelectionListener;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A column of entries, one of them selected (lit). A tap on another entry selects it (writes its
 * index with the list as sender); a tap on the selected entry tells the selection listener. The
 * wheel scrolls a column longer than the list.
 */
public class SelectionList extends View implements ChangeListener<Object>, ScrollHandler {

	private Observable<Integer> selection;
	private SelectionListener listener;
	private int selected = -1;
	/**
	 * Index of the top visible row; layout clamps it so the last rows fill the view.
	 */
	private int first;
	private int pressed = -1;

	public SelectionList(AppContext context) {
		super(context);
	}

	public void add(Widget entry) {
		addChild(entry);
		// Relights so that a new entry at the selected position shows lit.
		light();
		layout();
	}

	public void clear() {
		for (Widget w : getChildren().toArray(new Widget[0])) {
			removeChild(w);
			w.dispose();
		}
		first = 0;
	}

	public void bindSelection(Observable<Integer> selection) {
		unbindSelection();
		this.selection = selection;
		if (selection != null) {
			selection.addListener(this);
			// Takes the current value at once rather than waiting for a change.
			show(selection.get());
		}
	}

	public void setSelectionListener(SelectionListener listener) {
		this.listener = listener;
	}

	private void unbindSelection() {
		if (selection != null) {
			selection.removeListener(this);
			selection = null;
		}
	}

	@Override
	public void detach() {
		unbindSelection();
		super.detach();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		show((Integer) value);
	}

	private void show(Integer index) {
		selected = index == null ? -1 : index;
		light();
	}

	private void light() {
		for (int i = 0; i < getChildren().size(); i++) {
			Widget w = getChildren().get(i);
			if (w instanceof Button) {
				((Button) w).setHighlighted(i == selected);
			}
		}
	}

	public int getSelected() {
		return selected;
	}

	/** A tap on an entry: select it, or tell the listener when it is selected already. */
	public void choose(int index) {
		// Indexes outside the children are ignored, so a press below the last row does nothing.
		if (index < 0 || index >= getChildren().size()) {
			return;
		}
		if (index == selected) {
			if (listener != null) {
				listener.onSnapshotSelected(index);
			}
			return;
		}
		// Lit locally before the write, so the choice shows even when no observable is bound.
		show(index);
		if (selection != null) {
			selection.set(index, this);
		}
	}

	private float rowHeight() {
		return Dimens.rowHeight;
	}

	private int rows() {
		return Math.max(1, (int) (height / rowHeight()));
	}

	@Override
	public void layout() {
		// Twelve entries in a view five rows high allow first from 0 to 7; with fewer entries than
		// rows it is pinned to 0.
		first = Math.max(0, Math.min(first, getChildren().size() - rows()));
		for (int i = 0; i < getChildren().size(); i++) {
			Widget w = getChildren().get(i);
			int row = i - first;
			w.visible = row >= 0 && row < rows();
			w.setBounds(x, y + row * rowHeight(), width, rowHeight() - Dimens.lineWidth);
		}
	}

	@Override
	public void onScrolled(float amount) {
		// Each wheel step moves one row, and layout clamps the result.
		first -= Math.round(amount / WHEEL_STEP);
		layout();
	}

	/** The list takes the presses itself instead of giving them to its entries. */
	@Override
	public boolean pointerDown(int px, int py, int pointer, int button) {
		return handlePointerDown(px, py, pointer, button);
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressed = first + (int) (py / rowHeight());
		return true;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		int row = pressed;
		pressed = -1;
		// A tap counts only if released on the row it started on and within the list's width.
		if (row == first + (int) (py / rowHeight()) && px >= 0 && px < width) {
			choose(row);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		batch.pushClip(x, y, width, height);
		drawChildren(batch, alpha);
		batch.popClip();
	}
}
