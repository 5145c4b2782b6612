/*
 * Adds nothing to DynamicsEditor; subclasses give the gate's panels and pass the factory for its
 * curve.
 */
package lorviDex.editor.effects;

import java.util.function.Function;

import lorviDex.processing.ProcessingSection;
import lorviDex.screen.ViewContext;

/**
 * The editor of a channel's gate (see DynamicsEditor).
 */
public abstract class GateEditor extends DynamicsEditor {

	protected GateEditor(ViewContext env, Function<ViewContext, ProcessingSection> curveFactory) {
		super(env, curveFactory);
	}
}
