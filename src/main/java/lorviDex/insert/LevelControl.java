package lorviDex.insert;

import lorviDex.curve.LevelCurve;
import lorviDex.knob.CurveKnob;

public final class LevelControl extends CurveKnob {

    public LevelControl(lorviDex.screen.Screen host) {
        super(host, new LevelCurve());
        // Unipolar, unlike the default that this flag overrides.
        bipolar = false;
    }

    @Override
    public final void updatePosition() {
        if (source == null) {
            return;
        }
        // The curve position is shifted down by 64, so a curve position of 64 becomes 0.
        position = LevelCurve.toPosition(source.getValue()[index]) - 64.0f;
    }
}
