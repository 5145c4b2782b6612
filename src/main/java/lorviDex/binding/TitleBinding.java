/*
 * Derives the title from the pager's current index through getLayer, with the pager as its only
 * source, so every page change re-announces the title. An index with no layer gives an empty
 * title.
 */
package lorviDex.binding;

import lorviDex.layers.Layer;
import lorviDex.layers.LayerPager;
import lorviDex.processor.ProcessorContext;

/**
 * The home screen's title: the name of the layer the pager shows, or the console type's name
 * while the overview is shown. It follows the pager.
 */
public class TitleBinding extends ValueView<String> {

	private final ProcessorContext<?> rack;
	private final LayerPager pager;

	public TitleBinding(ProcessorContext<?> rack, LayerPager pager) {
		super(pager);
		this.rack = rack;
		this.pager = pager;
	}

	@Override
	public String get() {
		Layer layer = pager.getLayer(pager.get());
		if (layer == null) {
			return "";
		}
		if (layer.isOverview() && rack != null) {
			// The codec's name appears only when a console context is present; without one, the
			// overview shows its own layer name.
			return rack.model.getCodec().getName();
		}
		return layer.getName();
	}

	/** The title is read-only: a write only tells the listeners the current title. */
	@Override
	public void set(String value, Object sender) {
		// Nothing is stored: set re-announces the current title with the writer as sender, and
		// setValue does so with this binding as sender.
		fireChanged(sender);
	}

	public void setValue(Object value) {
		fireChanged(this);
	}
}
