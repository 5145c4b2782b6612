/*
 * Selector for a rack's effect type that also reports which rack was pressed and can draw a
 * coloured bar along its bottom edge. bind takes the type names from the bank's slot for the rack.
 * touchDown tells the listener before the normal press handling. draw paints the bar before the
 * selector itself.
 */
package lorviDex.routing;

import lorviDex.app.AppContext;
import lorviDex.effects.EffectSlot;
import lorviDex.fx.EffectBank;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.theme.ThemeColor;
import lorviDex.ui.Dimens;
import lorviDex.ui.PageListener;

/**
 * The effect type of a rack, chosen from its type list; a press also tells the listener the
 * rack (slotIndex), so the FX page shows its editor. color marks the row.
 */
public class FxTypeSelector extends lorviDex.selector.Selector {

	public int slotIndex;
	public PageListener listener;
	public ThemeColor color;

	public FxTypeSelector(AppContext context) {
		super(context, "Type");
	}

	public void bind(Observable<Integer> type, FxChannelInfo rack, EffectBank<?> bank) {
		// Touches report the rack passed to the latest bind.
		slotIndex = rack.index;
		// The slot is given the bank's slot count, and option i is the name of types[i].
		EffectSlot[] types = bank.slots[rack.index].getEffectTypes(bank.slots.length);
		String[] names = new String[types.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = types[i].name;
		}
		bind(type, names);
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// listener is optional. The page is told before the selector handles the press, and the
		// press is handled either way.
		if (listener != null) {
			listener.onPageSelected(slotIndex);
		}
		return super.touchDown(px, py, pointer);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// The bar is two line widths tall and flush with the bottom edge, since y runs down. It is
		// painted before super.draw, so the selector draws over it, and alpha is not applied to
		// it.
		if (color != null) {
			batch.setPackedColor(color.color);
			batch.fillRect(x, y + height - Dimens.lineWidth * 2f, width, Dimens.lineWidth * 2f);
		}
		super.draw(batch, alpha);
	}
}
