/*
 * Maps the chosen screen-size index to a channels-per-layer count and a sends style in the
 * wizard's shared SetupState. Sizes 0 and 1 give 8 and 10 channels, with the small sends style (0)
 * on wide screens and the large style (1) otherwise. Sizes 2 and 3 give 16 and 24 channels and
 * always the large style. Any other index changes nothing. Each set passes this listener as the
 * source.
 */
package lorviDex.setup2;

import lorviDex.observable.ChangeListener;

final class ScreenSizeListener implements ChangeListener {
    final SetupWizard.ScreenLayersStep screenStep;
    final SetupWizard.SetupState state;

    ScreenSizeListener(final SetupWizard.ScreenLayersStep screenStep, final SetupWizard.SetupState state) {
        this.screenStep = screenStep;
        this.state = state;
    }

    @Override
    public void dataChanged(final Object value, final Object source) {
        switch ((int) value) {
            case 0:
                this.state.channelsPerLayer.set(8, this);
                this.state.sendsStyle.set(screenStep.wideScreen ? 0 : 1, this);
                break;
            case 1:
                this.state.channelsPerLayer.set(10, this);
                this.state.sendsStyle.set(screenStep.wideScreen ? 0 : 1, this);
                break;
            case 2:
                this.state.channelsPerLayer.set(16, this);
                this.state.sendsStyle.set(1, this);
                break;
            case 3:
                this.state.channelsPerLayer.set(24, this);
                this.state.sendsStyle.set(1, this);
                break;
            default:
                break;
        }
    }
}
