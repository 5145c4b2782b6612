/*
 * Maps a saved id to a concrete panel kind and wraps the view that kind creates under a header and
 * a one-line title. create picks the subclass. build then stores the controller, chooses the
 * channel source from the selection mode, asks the subclass for its view and header, and hands
 * both to Host. Host gives the header a label-height strip at the top and the view the rest. On
 * every draw it reads channelSource and subtitle, so the title changes with the selection without
 * a rebuild.
 */
package lorviDex.paneltype;

import lorviDex.channelview.InsetView;
import lorviDex.control.Controller;
import lorviDex.font.TextStyle;
import lorviDex.gui.Gui;
import lorviDex.header.Header;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.render.RenderBatch;
import lorviDex.selection.ChannelSelection;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A kind of panel a custom layout shows, by its saved id ({@link #create}): its name and category,
 * header and view, whether it follows the selected channel (selection mode 1), its default span
 * and the inset (half units) its view is drawn with.
 */
public abstract class PanelType<T extends View> {

	/** Shown after the name; null: the selected channel's name. */
	public String subtitle;
	/**
	 * Zero skips the InsetView wrapper in build; any other value is passed to InsetView as it is.
	 */
	public int inset = 1;
	protected Controller controller;
	/**
	 * Replaced on every build. Host is an inner class that reads this outer field at draw time, so
	 * a later build also changes the title of a Host built earlier.
	 */
	protected Observable<ChannelSelection> channelSource = Observables.of(null);

	/**
	 * Each call returns a new instance; an unknown id returns null instead of throwing, so callers
	 * must check the result.
	 */
	public static PanelType<?> create(String id) {
		switch (id) {
			case "channelComp": return new lorviDex.channel.CompressorChannel();
			case "channelGate": return new lorviDex.channel.GateChannel();
			case "channelPeq": return new lorviDex.channel.PeqChannel();
			case "channelSends": return new lorviDex.channel.SendsChannel();
			case "chSplit": return new lorviDex.channel.ChSplitChannel();
			case "chStrip": return new lorviDex.channel.ChStripChannel();
			default: return null;
		}
	}

	public abstract String getId();

	public abstract String getName();

	public abstract String getCategory();

	public abstract int getSelectionMode();

	public abstract int getDefaultSpan();

	public abstract int[] getTargetTypes();

	public abstract Header createHeader(Gui gui);

	public abstract T createView(Gui gui);

	/** The panel on a layout: the header and title over the view. */
	public View build(Controller controller, Gui gui) {
		this.controller = controller;
		// Without a processor there is no mixer selection to follow, so the panel shows no channel
		// name.
		ChannelSelection selection = controller.processor == null ? null : controller.mixer.selection;
		// Any mode other than 1 gets a null source, so such a panel shows a channel name only
		// through subtitle.
		channelSource = Observables.of(getSelectionMode() == 1 ? selection : null);
		View view = createView(gui);
		return new Host(gui, createHeader(gui), inset == 0 ? view : new InsetView<>(gui, view, inset));
	}

	final class Host extends View {

		private final Header header;
		private final View view;

		Host(Gui gui, Header header, View view) {
			super(gui);
			this.header = header;
			this.view = view;
			addChild(header);
			addChild(view);
		}

		@Override
		public void layout() {
			header.setBounds(x, y, width, Dimens.labelHeight);
			view.setBounds(x, y + Dimens.labelHeight, width, height - Dimens.labelHeight);
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			// Children draw first, so the title text painted next lands on top of the header.
			super.draw(batch, alpha);
			ChannelSelection s = channelSource.get();
			// Example: with subtitle null and a selection whose value prints as Ch 3, the title
			// reads name - Ch 3. With no selection, or a subtitle of "", the text is empty and the
			// title is just the name, with no separator.
			String sub = subtitle != null ? subtitle : s != null && s.value != null ? s.value.toString() : "";
			batch.setColor(theme.text);
			batch.drawText(sub.isEmpty() ? getName() : getName() + " - " + sub, x + Dimens.padding, y, width,
					Dimens.labelHeight, 0, 1, TextStyle.SMALL);
		}
	}
}
