/*
 * Keeps a strip control bound to the insert-enabled switch of whichever channel the list selection
 * names, with index 0 meaning no channel. Changes arrive through dataChanged and pass to
 * onIndexChanged. That method first lets the base list update, then either unbinds and disables
 * the control or rebinds and enables it. setModeSource must supply the processor before any index
 * above zero arrives.
 */
package lorviDex.insert;

import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.selector.ListSelector;

public final class InsertModeSelector extends ListSelector {
    private final lorviDex.controls.ChannelStrip modeControl;
    protected ProcessorContext<?> modeSource;

    @Override
    public final void dataChanged(Object source, Object value) {
        // The change source carries the selected index, so it is cast to Integer; the value passes
        // on as the argument.
        onIndexChanged((Integer) source, value);
    }

    public InsertModeSelector(lorviDex.screen.Screen host, lorviDex.controls.ChannelStrip modeControl, String name) {
        super(host, name);
        this.modeControl = modeControl;
    }

    public final void setModeSource(ProcessorContext<?> fxProcessor) {
        modeSource = fxProcessor;
    }

    @Override
    public final void onIndexChanged(Integer index, Object arg) {
        super.onIndexChanged(index, arg);
        // List entries are offset by one: index 3 selects channel 2, and index 0 gives -1, which
        // takes the disable branch.
        final Integer modeIndex = index.intValue() - 1;
        if (modeIndex.intValue() < 0) {
            modeControl.unbind();
            modeControl.setEnabled(false);
        } else {
            // Insert switch of the selected channel
            final Observable<Boolean> modeOb = modeSource.channels[modeIndex.intValue()].insert.enabled;
            // Rebinding only when the observable differs skips a needless unbind and bind when the
            // same channel is picked again.
            if (!modeOb.equals(modeControl.getBound())) {
                modeControl.unbind();
                modeControl.bind(modeOb);
            }
            modeControl.setEnabled(true);
        }
    }
}
