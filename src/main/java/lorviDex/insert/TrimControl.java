package lorviDex.insert;

import lorviDex.knob.ScaleKnob;

public final class TrimControl extends ScaleKnob {

    public TrimControl(lorviDex.screen.Screen host) {
        super(host, new TrimScale());
    }

    @Override
    public final void updatePosition() {
        if (source == null) {
            return;
        }
        // The raw value is divided by 333, so 666 gives a position of 2.0.
        position = source.getValue()[index] / 333f;
    }
}
