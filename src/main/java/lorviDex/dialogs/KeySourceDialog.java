/*
 * Settings dialog for a channel's key signal. A source label, an input-source selector, a
 * key-filter toggle and a FilterEditor share the dialog, and Close both dismisses and detaches it.
 * The first row holds either the label or the selector. Binding the selector hides the label, and
 * layout then places the selector in that row instead. Otherwise the label reads "Source: " plus
 * the value of the sourceOptions entry whose index matches the number given to selectSource,
 * directly or through dataChanged.
 */
package lorviDex.dialogs;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.dialog.Dialog;
import lorviDex.dialog.Overlay;
import lorviDex.keyfilter.FilterBand;
import lorviDex.keyfilter.KeyFilter;
import lorviDex.label.Label;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleStep;
import lorviDex.selector.Selector;
import lorviDex.selectors.OptionSelector;
import lorviDex.ui.Dimens;
import lorviDex.view.View;
import lorviDex.widget.RingDial;

/**
 * The key signal's settings: where the key comes from (shown, or the channel's input source to
 * pick), the key filter's switch and the filter editor.
 */
public final class KeySourceDialog extends Dialog implements ChangeListener<Object> {

	/**
	 * Empty until filled, so selectSource leaves the label unchanged; the entries' index fields
	 * are matched against the selected value.
	 */
	public ScaleStep<?>[] sourceOptions = new ScaleStep<?>[0];
	public final Selector channelSelector;
	public final ChannelStrip keyToggle;
	public final FilterEditor filterEditor;
	private final Label sourceLabel;

	public KeySourceDialog(AppContext context, Overlay overlay) {
		super(context);
		setOverlay(overlay);
		setTitle("Key source");
		sourceLabel = new Label(context, "");
		channelSelector = new Selector(context, "Input source") {
			@Override
			public void bind(Observable<Integer> source) {
				super.bind(source);
				// Hiding the label is what makes layout put the selector in the first row.
				sourceLabel.setVisible(false);
			}
		};
		keyToggle = new ChannelStrip(context, "Key filter");
		filterEditor = new FilterEditor(context);
		addChild(sourceLabel);
		addChild(channelSelector);
		addChild(keyToggle);
		addChild(filterEditor);
	}

	public void selectSource(int value) {
		for (ScaleStep<?> s : sourceOptions) {
			// The loop does not stop at a match, so with duplicate indexes the last matching entry
			// sets the label.
			if (s.index == value) {
				sourceLabel.setText("Source: " + s.value);
			}
		}
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// The value delivered to this listener must be an Integer.
		selectSource((Integer) value);
	}

	@Override
	protected String[] buttons() {
		return new String[] { "Close" };
	}

	@Override
	protected void onButton(int index) {
		// Dismisses and then detaches, so the dialog is both closed and taken out of the view
		// tree.
		dismiss();
		detach();
	}

	@Override
	protected float contentHeight() {
		// One row for source, one button row for the toggle, the dial height for the editor, plus
		// padding.
		return Dimens.rowHeight + Dimens.buttonHeight + Dimens.dialHeight + 2 * Dimens.padding;
	}

	@Override
	public void layout(float left, float top, float width, float height) {
		// r is the vertical offset of the next row: one row and one padding below the top.
		float r = Dimens.rowHeight + Dimens.padding;
		(sourceLabel.visible ? sourceLabel : channelSelector).setBounds(left, top, width, Dimens.rowHeight);
		keyToggle.setBounds(left, top + r, width / 2f, Dimens.buttonHeight);
		r += Dimens.buttonHeight + Dimens.padding;
		// The filter editor takes all height left under the toggle.
		filterEditor.setBounds(left, top + r, width, height - r);
	}

	/** Edits one band of a key filter: its frequency and type. */
	public static final class FilterEditor extends View {
		private final RingDial frequency;
		private final OptionSelector type;

		FilterEditor(AppContext context) {
			super(context);
			frequency = new RingDial(context);
			type = new OptionSelector(context, "Filter type");
			addChild(frequency);
			addChild(type);
		}

		public void bind(KeyFilter filter, Observable<Integer> index, ProcessorContext<?> console) {
			// The index is capped at the last band: asking for 5 with four bands edits band 3.
			FilterBand band = filter.bands[Math.min(filter.bands.length - 1, index.get())];
			frequency.bindValue(band.getFrequency());
			type.bind(band.getType());
		}

		@Override
		public void layout() {
			// Dial on the left half at full height; type selector on the right half, one row tall.
			frequency.setBounds(x, y, width / 2f, height);
			type.setBounds(x + width / 2f, y, width / 2f, Dimens.rowHeight);
		}
	}
}
