/*
 * Shows the primary view of the focused channel. On the first layout with a console, it starts
 * listening to the focus slot and binds the DefaultPageView to that channel, rebinding on each
 * focus change. release stops listening and unbinds the view, so the next layout starts over.
 */
package lorviDex.controls;

import lorviDex.app.AppContext;
import lorviDex.observable.ChangeListener;
import lorviDex.pageviews.DefaultPageView;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The control panel of the channel in focus (the session's selected slot): the channel's primary
 * view, following the focus while shown. release() lets go of the channel; the next layout binds
 * it again.
 */
public class ControlPanelBase extends View {

	private final DefaultPageView channelView;
	private final ChangeListener<Integer> focus = (value, sender) -> bindChannel();
	private boolean bound;

	public ControlPanelBase(AppContext context) {
		super(context);
		// The context must be a MainView; any other type throws ClassCastException.
		channelView = new DefaultPageView((lorviDex.ui.MainView) context);
		addChild(channelView);
	}

	/** Binds the view to the channel in focus (nothing without a console). */
	private void bindChannel() {
		if (app.processor == null || app.processor.channels.length == 0) {
			return;
		}
		if (!bound) {
			app.mixer.fxFocus.selectedSlot.addListener(focus);
			bound = true;
		}
		// Clamped to the channel range: with 8 channels, a focus of 10 shows channel 7 and -1
		// shows channel 0.
		int i = Math.max(0, Math.min(app.mixer.fxFocus.selectedSlot.get(), app.processor.channels.length - 1));
		channelView.bind(app.processor.channels[i], app.processor);
	}

	@Override
	public void layout() {
		if (!bound) {
			bindChannel();
		}
		float w = Math.min(width, Dimens.stripWidth * 2f);
		channelView.setBounds(x + (width - w) / 2f, y + Dimens.padding, w, Math.max(0f, height - 2f * Dimens.padding));
	}

	/** Lets go of the channel; the next layout binds again. */
	@Override
	public void release() {
		if (bound) {
			app.mixer.fxFocus.selectedSlot.removeListener(focus);
			bound = false;
		}
		channelView.bind(null, null);
	}
}
