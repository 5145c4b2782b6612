/*
 * A View base for widget groups, holding a solid fill region for its own marks and a way to push a
 * value into itself as if the model had changed.
 */
package lorviDex.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.core.UiContext;
import lorviDex.observable.ChangeListener;
import lorviDex.render.RenderBatch;
import lorviDex.view.View;

/**
 * A group of widgets laid out by the node createLayout returns.
 */
public class WidgetGroup extends View {

	/** The solid fill region for marks the group draws itself. */
	protected final TextureRegion fillTexture = RenderBatch.SOLID;

	public WidgetGroup(UiContext context) {
		super(context);
	}

	/** Hands a listening group a current value the way a change of the model does (no sender). */
	public void update(Object value) {
		// A group that is not a ChangeListener ignores the value; a listener receives it through
		// dataChanged with a null sender.
		if (this instanceof ChangeListener) {
			((ChangeListener<?>) this).dataChanged(value, null);
		}
	}
}
