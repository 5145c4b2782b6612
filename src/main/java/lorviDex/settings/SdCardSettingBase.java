/*
 * Base for SD recorder settings shown as a button group that may be changed only while the
 * recorder state is 0. bind stores the recorder, listens to its state, makes this object the click
 * listener of each button and applies the current state. Each later state change enables or
 * disables the group. Subclasses bind their group first and then call this bind.
 */
package lorviDex.settings;

import lorviDex.buttons.Button;
import lorviDex.buttons.ButtonGroup;
import lorviDex.core.UiContext;
import lorviDex.observable.ChangeListener;
import lorviDex.notify.Toast;
import lorviDex.recorder.SdRecorder;
import lorviDex.ui.ClickListener;
import lorviDex.widgets.WidgetGroup;

public abstract class SdCardSettingBase
    extends WidgetGroup
    implements ChangeListener, ClickListener
{
    public SdCardSettingBase(UiContext context)
    {
        super(context);
    }

    protected SdRecorder binding;

    /**
     * True only while the state is 0; read by onClick.
     */
    private boolean canChange;

    protected final ButtonGroup valueDisplay = new ButtonGroup(context);

    public void bind(SdRecorder binding)
    {
        this.binding = binding;

        binding.state.addListener(this);

        for (final Button button : valueDisplay.buttons)
        {
            button.clickListener = this;
        }

        updateState(binding.state.get());
    }

    @Override
    public final void dispose()
    {
        super.dispose();

        // Skips unregistering when bind was never called.
        if (binding != null)
        {
            binding.state.removeListener(this);
        }
    }

    @Override
    public void dataChanged(Object value, Object sender)
    {
        updateState((Integer) value);
    }

    private void updateState(Integer newState)
    {
        // State 0 enables the group, and any other state disables it.
        canChange = (newState == 0);
        valueDisplay.setEnabled(canChange);
    }

    @Override
    public void onClick(int action)
    {
        // Clicks while changes are blocked only show a toast, and when changes are allowed this
        // handler does nothing.
        if (!canChange)
        {
            Toast.show("Can't change - SD-Card is in use", 0);
        }
    }
}
