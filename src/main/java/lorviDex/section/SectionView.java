/*
 * Slot view laid out as one row: two peak meters, left then right, followed by the node the
 * subclass builds. bindFx points the meters at the rack's input levels.
 */
package lorviDex.section;

import lorviDex.app.AppContext;
import lorviDex.layout.Row;
import lorviDex.meters.PeakMeter;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.node.LayoutNode;
import lorviDex.view.ViewNode;

/**
 * An FX table row laid out as a section (createContent) beside the input meters of its rack,
 * which bindFx binds.
 */
public abstract class SectionView extends lorviDex.slot.SlotView {

	/**
	 * Index 0 is the left input and 1 the right, as both bindFx and buildLayout assume.
	 */
	private final PeakMeter[] inputs = { new PeakMeter(context, null), new PeakMeter(context, null) };

	protected SectionView(AppContext context) {
		super(context);
		for (PeakMeter m : inputs) {
			addChild(m);
		}
	}

	public abstract ViewNode createContent();

	public void bindFx(FxChannelInfo rack) {
		inputs[0].bind(rack.inputLeft);
		inputs[1].bind(rack.inputRight);
	}

	public LayoutNode buildLayout() {
		Row row = new Row(0, lorviDex.ui.Dimens.gap);
		row.add(inputs[0]);
		row.add(inputs[1]);
		// createContent is called again each time the row is built through createLayout.
		row.add(createContent());
		return row.build();
	}

	@Override
	public LayoutNode createLayout() {
		return buildLayout();
	}
}
