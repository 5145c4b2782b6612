/*
 * Abstract per-console-type factory: a ScreenSpec over the type's pages that also carries the
 * type's codec. Every type-specific piece of the UI comes from an abstract create method a
 * subclass must implement. The one exception is the primary view, whose default is none.
 */
package lorviDex.device;

import lorviDex.codec.Codec;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.sources.SourceModel;

/**
 * The screen spec of one console type: its pages and the codec its pages share with the model.
 */
public abstract class DeviceProfile extends ScreenSpec {

	public final Codec codec;

	/**
	 * The page source and codec are supplied once, and the codec stays fixed for the profile's
	 * life.
	 */
	protected DeviceProfile(SourceModel pages, Codec codec) {
		super(pages);
		this.codec = codec;
	}

	/** The rows of the FX table of this console type. */
	public abstract lorviDex.editor.EditorPageFactory createTable(lorviDex.ui.UiContext context);

	/** Picks the editor of an effect. */
	public abstract lorviDex.device.EffectPanelProvider createProvider();

	/** The features a channel offers (buttons opening its slot screens, see actions.Action). */
	public abstract lorviDex.actions.Action[] createFeatures();

	/** The channel header panel. */
	public abstract lorviDex.layouts.Layout createLayout(lorviDex.ui.UiContext context);

	/** The gate editor and the compressor editor of a channel. */
	public abstract lorviDex.binders.Binder<lorviDex.hosts.WidgetHost> createEditorBinder();

	public abstract lorviDex.binders.Binder<lorviDex.hosts.WidgetHost> createViewBinder();

	/** The read-only gate and compressor curves. */
	public abstract lorviDex.processing.ProcessingSection createSender(lorviDex.ui.UiContext context);

	public abstract lorviDex.processing.ProcessingSection createReceiver(lorviDex.ui.UiContext context);

	/** The channel settings panel and the main bus panel. */
	public abstract lorviDex.layouts.Layout createSettings(lorviDex.ui.UiContext context);

	public abstract lorviDex.layouts.Layout createStatus(lorviDex.ui.UiContext context);

	/** Opens the preset page for a screen's slot. */
	public abstract SourceWriter createWriter();

	/** The home screen's view of the selected channel; null for a console type without one. */
	public lorviDex.pageviews.PageView createPrimaryView(lorviDex.ui.MainView parent) {
		// This default suits types without a primary view, so callers must handle null.
		return null;
	}

	/** The overview of a console's channels in the given bounds. */
	public abstract lorviDex.widgets.Widget createWidget(lorviDex.ui.UiContext context,
			lorviDex.processor.ProcessorContext<?> console, lorviDex.geometry.Bounds bounds);
}
