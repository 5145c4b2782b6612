package lorviDex.insert;

import lorviDex.knob.ScaleKnob;

public final class SendControl extends ScaleKnob {

    public SendControl(lorviDex.screen.Screen host) {
        super(host, new NegativeDbScale());
    }

    @Override
    public final void updatePosition() {
        if (source == null) {
            return;
        }
        // Dividing by -100 turns -500 into 5.
        position = source.getValue()[index] / -100f;
    }
}
