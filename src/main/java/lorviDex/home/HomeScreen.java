/*
 * Runs the session's home page. On show it rebuilds the pager's layers from the processor's
 * channels and the channels-per-layer setting, adds its listeners, binds the current layer, loads
 * the control layout from a resource once and puts HomeView into the host. On hide it removes
 * those listeners, unbinds the layer and detaches the layout but keeps it for the next show. The
 * page menu lists the selected channel's available device features; picking one builds that
 * feature's action view, binds the selection to it and fires its click.
 */
package lorviDex.home;

import lorviDex.app.AppContext;
import lorviDex.effects.BaseEffectScreen;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerPager;
import lorviDex.navigation.Navigator;
import lorviDex.observable.ChangeListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;

/**
 * The home screen of a session: the console's channels in layers, with the layer pager beside
 * the content area and the layer's name as the title. The layers follow the session's channels
 * per layer.
 */
public class HomeScreen extends BaseEffectScreen {

	private final HomeView homeView;
	private final String layoutResource;
	/**
	 * Kept in a field so onHide removes the same listener instance that onShow added.
	 */
	private final ChangeListener<Integer> perLayer = (value, sender) -> rebuildLayers();
	/**
	 * Set after the first onShow; only that first show preselects a layer.
	 */
	private boolean shown;

	public HomeScreen(Navigator navigator) {
		this(navigator, "/lorviDex/layouts/home.json");
	}

	/** A page of the same kind laid out from another layout resource. */
	public HomeScreen(Navigator navigator, String layoutResource) {
		super(navigator, 0);
		pager = new LayerPager(this);
		homeView = new HomeView();
		this.layoutResource = layoutResource;
	}

	private void rebuildLayers() {
		// With no processor yet, the pager keeps the layers it has.
		if (processor != null) {
			pager.setLayers(Layer.build(processor.channels, mixer.channelsPerLayer.get()));
		}
	}

	@Override
	public void onShow() {
		rebuildLayers();
		// Index 1, the second layer, is chosen only on the first show and only when at least two
		// layers exist, so later shows keep the layer last selected.
		if (!shown && pager.getLayerCount() > 1) {
			pager.select(1, this);
		}
		shown = true;
		pager.addListener(this);
		mixer.channelsPerLayer.addListener(perLayer);
		bindLayer(processor, pager);
		showLayout();
		host.setContent(homeView);
		// Pushes the pager's current layer through onLayerChanged once everything is bound and
		// shown.
		onLayerChanged(pager.get());
	}

	@Override
	public void onHide() {
		pager.removeListener(this);
		mixer.channelsPerLayer.removeListener(perLayer);
		unbindLayer();
		// Detached but kept, so showLayout reattaches the same layout with a fresh MixerHandler.
		if (layout != null) {
			layout.detach();
		}
	}

	/** The pager on the left; the rest is the area the layer's controls are laid out in. */
	final class HomeView extends Widget {

		HomeView() {
			super((AppContext) HomeScreen.this);
			addChild(pager);
		}

		@Override
		public void layout() {
			// The pager is 120 units wide, capped at a third of the view: unit 2 and width 900
			// give min(240, 300) = 240.
			float w = Math.min(Dimens.unit * 120f, width / 3f);
			pager.setBounds(x, y, w, height);
			// A layout has its own layer bar: it takes the whole area.
			pager.setVisible(layout == null);
			if (layout != null) {
				layout.setBounds(x, y, width, height);
			}
		}
	}

	private lorviDex.control.ControlLayout layout;

	/** Shows the default layout (controls and panels) in the content area. */
	private void showLayout() {
		if (processor == null) {
			return;
		}
		mixer.selection.setConsole(processor);
		// The resource is read only once. On failure a toast shows, layout stays null, the pager
		// stays visible and the next show tries again.
		if (layout == null) {
			try {
				layout = new lorviDex.control.ControlLayout(this, lorviDex.control.ControlLayout.read(layoutResource));
			} catch (java.io.IOException | lorviDex.property.ParseException e) {
				lorviDex.toast.Toasts.show("No layout: " + e.getMessage(), 0);
				return;
			}
			homeView.addChild(layout);
		}
		layout.attach(new lorviDex.mixer.MixerHandler(this, pager), this);
		// Laid out at once so a newly added or reattached layout gets its bounds.
		homeView.layout();
	}

	/** The page menu: the features of the selected channel (its slot screens, insert, presets). */
	@Override
	public void createMenu(lorviDex.menu.Menu menu) {
		for (lorviDex.actions.Action a : features()) {
			// Each item carries the action's id, so onMenuItem can match it against a fresh
			// features() list.
			menu.addItem(a.id, a.name + " " + mixer.selection.value, -1, 0);
		}
	}

	/** Opens the feature picked for the selected channel. */
	@Override
	public boolean onMenuItem(int id) {
		for (lorviDex.actions.Action a : features()) {
			if (a.id == id) {
				lorviDex.actionviews.ActionView v = a.createView(this);
				// The view is bound to the selected channel before its click is fired with the
				// menu id.
				v.bind((lorviDex.context.AppContext) mixer.selection.value);
				v.clickListener.onClick(id);
				return true;
			}
		}
		return false;
	}

	private java.util.List<lorviDex.actions.Action> features() {
		java.util.List<lorviDex.actions.Action> out = new java.util.ArrayList<>();
		Object c = mixer.selection.value;
		// Empty when nothing is selected or the view's spec is not a DeviceProfile; otherwise the
		// profile's features, kept only where isAvailable holds for the selected channel.
		if (c != null && view.getSpec() instanceof lorviDex.device.DeviceProfile) {
			for (lorviDex.actions.Action a : ((lorviDex.device.DeviceProfile) view.getSpec()).createFeatures()) {
				if (a.isAvailable((lorviDex.context.AppContext) c)) {
					out.add(a);
				}
			}
		}
		return out;
	}
}
