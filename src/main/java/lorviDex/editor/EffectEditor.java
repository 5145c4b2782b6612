/*
 * Each editor takes the processor of its UI context when it is built, and keeps it in runtime
 * together with that connection's subscriptions.
 */
package lorviDex.editor;

import lorviDex.connection.Subscriptions;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.UiContext;

/**
 * An editor that reaches the console through runtime: the console and its meter subscriptions.
 */
public abstract class EffectEditor extends EditorPanel {

	public final Runtime runtime;

	protected EffectEditor(UiContext context) {
		super(context);
		runtime = new Runtime(context.processor);
	}

	/** The console of the editor and the meter banks it subscribes to. */
	public static final class Runtime {

		public final ProcessorContext<?> context;
		public final Subscriptions scheduler;

		Runtime(ProcessorContext<?> context) {
			this.context = context;
			// Without a processor both fields stay null, and no connection is asked for
			// subscriptions.
			scheduler = context == null ? null : context.getConnection().getSubscriptions();
		}
	}
}
