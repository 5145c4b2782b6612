/*
 * A parameter fader that mirrors one element of an observable float array. Its ValueListener
 * copies values.get()[index] into the fader each time the array changes, and unbind detaches that
 * listener.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.fader.ParamFader;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.theme.Dimens;

public final class FxParamControl extends ParamFader {
    public final class ValueListener implements ChangeListener<float[]> {

        private ValueListener() {
        }

        @Override
        public final void dataChanged(Object value, Object origin) {
            setValue(values.get()[index]);
        }
    }


    public FxParamControl(AppContext context) {
        super(context);
        index = 0;
        listener = new ValueListener();
        layoutParams.width = Dimens.faderWidth;
    }

    @Override
    public final void unbind() {
        super.unbind();
        // values must be set before unbind, because the listener is removed from it.
        values.removeListener(listener);
    }

    public int index;
    public final ValueListener listener;
    public Observable<float[]> values;
}
