/*
 * Fills a LayerList whose value is the handler's target: button 0 is Mix, and button k is the k-th
 * distinct bus found across the layers, in order of first appearance. Tapping the lit button
 * writes 0, which returns the faders to the mix.
 */
package lorviDex.lists;

import java.util.LinkedHashSet;
import java.util.Set;

import lorviDex.app.AppContext;
import lorviDex.channels.ChannelList;
import lorviDex.sends.SendsHandler;

/**
 * Sends on fader: "Mix" and one button per bus of the channel list's layers. A tap on a bus makes
 * the faders show the sends to it; a tap on the lit bus or on "Mix" returns them to the mix.
 */
public class SendsList extends LayerList {

	public SendsList(AppContext context, SendsHandler handler, int orientation, ChannelList channels) {
		super(context, handler.getTarget(), orientation);
		// The set gives a bus found in several layers only one button.
		Set<lorviDex.context.AppContext> buses = new LinkedHashSet<>();
		for (int i = 0; i < channels.size(); i++) {
			for (int c = 0; c < channels.getItem(i).getItemCount(); c++) {
				if (channels.getItem(i).getItem(c).kind == lorviDex.context.AppContext.Kind.BUS) {
					buses.add(channels.getItem(i).getItem(c));
				}
			}
		}
		add("Mix");
		for (lorviDex.context.AppContext bus : buses) {
			add(bus.toString());
		}
		show();
	}

	@Override
	public void onClick(int id) {
		Integer v = value.get();
		value.set(v != null && v == id ? 0 : id, this);
	}
}
