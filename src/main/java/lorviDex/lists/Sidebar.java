package lorviDex.lists;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.controls.ChannelStrip;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;
import lorviDex.send.SendFader;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The sends of the selected channel beside the mixer. Its "Sends" switch opens and closes the
 * panel; open, it shows one row (orientation 2) or column per bus: the bus, lit while the faders
 * show its sends (a tap switches sends on fader to it or back), and the channel's send to it.
 */
public class Sidebar extends View implements ChangeListener<Object>, ClickListener {

    private final ProcessorContext<?> console;
    private final boolean upright;
    private final Observables<Boolean> open = Observables.of(true);
    private final ChannelStrip openSwitch;
    private final List<Button> buses = new ArrayList<>();
    private final List<SendFader> faders = new ArrayList<>();
    private Observable<Integer> source;
    private Observable<Integer> target;

    public Sidebar(AppContext context, ProcessorContext<?> console, int orientation) {
        super(context);
        this.console = console;
        upright = orientation == 2;
        openSwitch = new ChannelStrip(context, "Sends");
        openSwitch.bind(open);
        open.addListener(this);
        addChild(openSwitch);
        for (lorviDex.context.AppContext c : console.channels) {
            if (c.kind == lorviDex.context.AppContext.Kind.BUS) {
                Button b = new Button(context, c.toString(), buses.size() + 1);
                b.clickListener = this;
                buses.add(b);
                faders.add(new SendFader(context));
                addChild(b);
                addChild(faders.get(faders.size() - 1));
            }
        }
    }

    /** Shows the sends of the channel source names, and target's bus lit. */
    public void bind(Observable<Integer> source, Observable<Integer> target) {
        this.source = source;
        this.target = target;
        source.addListener(this);
        target.addListener(this);
        refresh();
    }

    private void refresh() {
        Integer s = source == null ? null : source.get();
        Integer t = target == null ? null : target.get();
        lorviDex.context.AppContext channel = s != null && s >= 0 && s < console.channels.length ? console.channels[s] : null;
        for (int k = 0; k < buses.size(); k++) {
            buses.get(k).setHighlighted(t != null && t == k + 1);
            faders.get(k).bind(channel != null && k < channel.sends.length ? channel.sends[k] : null);
            buses.get(k).setVisible(open.get());
            faders.get(k).setVisible(open.get() && faders.get(k).isVisible());
        }
    }

    @Override
    public void dataChanged(Object value, Object sender) {
        refresh();
    }

    @Override
    public void onClick(int id) {
        Integer t = target.get();
        target.set(t != null && t == id ? 0 : id, this);
    }

    @Override
    public void detach() {
        open.removeListener(this);
        if (source != null) {
            source.removeListener(this);
            target.removeListener(this);
        }
        super.detach();
    }

    @Override
    public void layout() {
        float head = Dimens.buttonHeight;
        openSwitch.setBounds(x, y, upright ? width : Math.min(width, Dimens.buttonWidth), head);
        int n = buses.size();
        float top = y + head + Dimens.gap;
        float step = ((upright ? y + height - top : width) + Dimens.gap) / Math.max(1, n);
        for (int k = 0; k < n; k++) {
            if (upright) {
                float ry = top + k * step;
                buses.get(k).setBounds(x, ry, width * 0.4f, step - Dimens.gap);
                faders.get(k).setBounds(x + width * 0.4f + Dimens.gap, ry, width * 0.6f - Dimens.gap, step - Dimens.gap);
            } else {
                float rx = x + k * step;
                buses.get(k).setBounds(rx, top, step - Dimens.gap, head);
                faders.get(k).setBounds(rx, top + head + Dimens.gap, step - Dimens.gap, y + height - top - head - Dimens.gap);
            }
        }
    }
}
