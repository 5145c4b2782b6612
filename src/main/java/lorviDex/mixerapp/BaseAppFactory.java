/*
 * Base of the per-family app factories: it holds one console model, has subclasses build the view
 * factory and screen spec, and makes processor contexts over the model.
 */
package lorviDex.mixerapp;

import lorviDex.console.ConsoleModel;
import lorviDex.context.ViewContext;
import lorviDex.host.Screen;
import lorviDex.processor.ProcessorContext;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.viewfactory.BaseViewFactory;

/**
 * Builds a session for one console type: the console model, its screen spec (pages) and its
 * view factory.
 */
public abstract class BaseAppFactory {

	protected final ConsoleModel model;

	protected BaseAppFactory(ConsoleModel model) {
		this.model = model;
	}

	public abstract BaseViewFactory createViewFactory(ViewContext context);

	public abstract ScreenSpec createScreenSpec(Screen screen);

	/** The processor context of a console of this type (not yet connected). */
	public ProcessorContext<?> createContext() {
		// Each call builds a new context over the same model, so sessions share the model but not
		// the context.
		return new ProcessorContext<>(model);
	}
}
