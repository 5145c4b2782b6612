package lorviDex.geqview.controls;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.geq.GraphicEq;
import lorviDex.label.Label;
import lorviDex.model.ChannelSet;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.processor.ChannelLayout;
import lorviDex.selector.Selector;
import lorviDex.ui.Dimens;
import lorviDex.view.View;
import lorviDex.widget.RingDial;

/**
 * The row below a GEQ: previous/next slot buttons, the band editor (a band by frequency and its
 * gain) and the channels of the console that have a GEQ.
 */
public final class GeqToolbar extends View {

    public final Button prevButton;
    public final Button nextButton;
    public final BandView bandView;
    public final ConfigView configView;

    public GeqToolbar(AppContext context) {
        super(context);
        prevButton = new Button(context, "<", 21);
        nextButton = new Button(context, ">", 22);
        bandView = new BandView(context);
        configView = new ConfigView(context);
        addChild(prevButton);
        addChild(bandView);
        addChild(configView);
        addChild(nextButton);
        setPreferredHeight(Dimens.dialHeight);
    }

    @Override
    public void layout() {
        float b = prevButton.visible ? Dimens.buttonWidth : 0f;
        float w = (width - 2 * b) / 2f;
        prevButton.setBounds(x, y, b, height);
        bandView.setBounds(x + b, y, w, height);
        configView.setBounds(x + b + w, y, w, height);
        nextButton.setBounds(x + width - b, y, b, height);
    }

    /** A band chosen by its frequency, and its gain. */
    public static final class BandView extends View {
        private final Observable<Integer> band = Observables.of(15);
        private final Selector selector;
        private final RingDial gain;
        private Parameter<Float>[] bands;

        BandView(AppContext context) {
            super(context);
            selector = new Selector(context, "Band");
            gain = new RingDial(context);
            String[] names = new String[GraphicEq.FREQUENCIES.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = GraphicEq.label(i) + " Hz";
            }
            selector.bind(band, names);
            band.addListener((value, sender) -> setBands(bands));
            addChild(selector);
            addChild(gain);
        }

        public void setBands(Parameter<Float>[] bands) {
            this.bands = bands;
            if (bands != null) {
                gain.dispose();
                gain.bindWithLabel(bands[band.get()], "Gain");
            }
        }

        @Override
        public void layout() {
            selector.setBounds(x, y, width / 2f, Dimens.rowHeight);
            gain.setBounds(x + width / 2f, y, width / 2f, height);
        }
    }

    /** Which channel sets of the console have a GEQ. */
    public static final class ConfigView extends Label {
        ConfigView(AppContext context) {
            super(context, "");
        }

        public void setConfig(ChannelLayout layout) {
            StringBuilder s = new StringBuilder("GEQ:");
            for (ChannelSet set : new ChannelSet[] { layout.auxBuses, layout.matrixBuses, layout.mainBuses }) {
                s.append(set.count > 0 ? " " + set.name : "");
            }
            setText(s.toString());
        }
    }
}
