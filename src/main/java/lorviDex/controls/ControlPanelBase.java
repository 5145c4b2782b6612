package lorviDex.controls;

import lorviDex.app.AppContext;
import lorviDex.context.AppContext.Kind;
import lorviDex.label.Label;
import lorviDex.observable.ChangeListener;
import lorviDex.send.SendFader;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The control panel of the channel in focus (the session's selected slot): its name, fader, on
 * switch and pan. It follows the focus while shown; release() lets go of the channel, and the next
 * layout binds it again.
 */
public class ControlPanelBase extends View {

    private final Label name;
    private final SendFader fader;
    private final ChannelStrip on;
    private final SendFader pan;
    private final ChangeListener<Integer> focus = (value, sender) -> bindChannel();
    private boolean bound;

    public ControlPanelBase(AppContext context) {
        super(context);
        name = new Label(context, "");
        fader = new SendFader(context);
        on = new ChannelStrip(context, "On");
        pan = new SendFader(context);
        addChild(name);
        addChild(fader);
        addChild(on);
        addChild(pan);
    }

    /** Binds the controls to the channel in focus (nothing without a console). */
    private void bindChannel() {
        if (app.processor == null || app.processor.channels.length == 0) {
            return;
        }
        if (!bound) {
            app.mixer.fxFocus.selectedSlot.addListener(focus);
            bound = true;
        }
        int i = app.mixer.fxFocus.selectedSlot.get();
        lorviDex.context.AppContext c = app.processor.channels[Math.max(0, Math.min(i, app.processor.channels.length - 1))];
        name.setText(c.toString() + (c.kind == Kind.INPUT ? "" : " (" + c.kind.name().toLowerCase() + ")"));
        fader.bind(c.mix.level);
        on.bind(c.mix.enabled);
        pan.bind(c.mix.pan);
    }

    @Override
    public void layout() {
        if (!bound) {
            bindChannel();
        }
        float pad = Dimens.padding * 2f;
        float w = Math.min(width - 2f * pad, Dimens.stripWidth * 2f);
        float left = x + (width - w) / 2f;
        float row = Dimens.rowHeight;
        name.setBounds(left, y + pad, w, row);
        on.setBounds(left, y + pad + row + Dimens.gap, w, Dimens.buttonHeight);
        float top = y + pad + row + Dimens.buttonHeight + 2f * Dimens.gap;
        float bottom = y + height - pad - row - Dimens.gap;
        fader.setBounds(left, top, w, Math.max(0f, bottom - top));
        pan.setBounds(left, bottom + Dimens.gap, w, row);
    }

    /** Lets go of the channel; the next layout binds again. */
    @Override
    public void release() {
        if (bound) {
            app.mixer.fxFocus.selectedSlot.removeListener(focus);
            bound = false;
        }
        fader.bind(null);
        on.bind(null);
        pan.bind(null);
    }
}
