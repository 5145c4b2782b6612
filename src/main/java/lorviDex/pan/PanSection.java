/*
 * Wraps a ring dial for the pan of a channel's input stage and hides itself when the stage or its
 * pan is missing.
 */
package lorviDex.pan;

import lorviDex.app.AppContext;
import lorviDex.view.View;
import lorviDex.widget.RingDial;

/**
 * The pan of a channel with an input, shown with its input stage.
 */
public final class PanSection extends View {

	private final RingDial pan;

	public PanSection(AppContext context) {
		super(context);
		pan = new RingDial(context);
		addChild(pan);
	}

	public void bind(lorviDex.context.AppContext.InputStage stage) {
		setVisible(stage != null && stage.pan != null);
		// Reads the visibility just set, so the dial is bound only when both exist; otherwise the
		// previous binding is left in place.
		if (visible) {
			pan.bindWithLabel(stage.pan, "Pan");
		}
	}

	@Override
	public void layout() {
		pan.setBounds(x, y, width, height);
	}
}
