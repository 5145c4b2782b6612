/*
 * Binds a shared Integer, the index of the layer shown, to a strip of buttons. Each button's id is
 * its position; a tap writes that id with this list as sender, and every change of the value
 * relights the buttons. The protected constructor lets subclasses add their own buttons and then
 * call show themselves.
 */
package lorviDex.lists;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.channels.ChannelList;
import lorviDex.font.TextStyle;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A row (orientation 1) or column (2) of buttons, one per layer of a channel list: the button of
 * the layer shown is lit, and a tap shows its layer.
 */
public class LayerList extends View implements ChangeListener<Object>, ClickListener {

	protected final Observable<Integer> value;
	protected final List<Button> buttons = new ArrayList<>();
	private final boolean upright;

	public LayerList(AppContext context, ChannelList list, int orientation) {
		this(context, list.getValueSource(), orientation);
		for (int i = 0; i < list.size(); i++) {
			add(list.getItem(i).getName());
		}
		show();
	}

	protected LayerList(AppContext context, Observable<Integer> value, int orientation) {
		super(context);
		this.value = value;
		// Any orientation other than 2 lays the buttons out across.
		upright = orientation == 2;
		value.addListener(this);
	}

	protected void add(String name) {
		Button b = new Button(context, name, buttons.size());
		b.clickListener = this;
		b.setTextSettings(TextStyle.SMALL);
		buttons.add(b);
		addChild(b);
	}

	protected void show() {
		Integer v = value.get();
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setHighlighted(v != null && v == i);
		}
	}

	@Override
	public void onClick(int id) {
		value.set(id, this);
	}

	@Override
	public void dataChanged(Object v, Object sender) {
		show();
	}

	@Override
	public void detach() {
		value.removeListener(this);
		super.detach();
	}

	@Override
	public void layout() {
		int n = buttons.size();
		float gap = Dimens.border;
		// The gap is added once to the length and taken off each button, so n buttons and n-1 gaps
		// fill it exactly: width 300, gap 4 and 4 buttons give a step of 76 and buttons 72 wide.
		float step = ((upright ? height : width) + gap) / Math.max(1, n);
		for (int i = 0; i < n; i++) {
			if (upright) {
				buttons.get(i).setBounds(x, y + i * step, width, step - gap);
			} else {
				buttons.get(i).setBounds(x + i * step, y, step - gap, height);
			}
		}
	}
}
