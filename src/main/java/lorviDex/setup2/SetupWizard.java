/*
 * Runs a four-page setup wizard over one shared SetupState and, on completion, writes the chosen
 * values into the settings map and saves it. Each Wizard.Step provider builds its page when asked.
 * The screen and sends pages bind their controls to the state's observables; the channel strip and
 * done pages never touch the state. SetupWizard registers itself as the base wizard's completion
 * listener. Its wizardCompleted saves the settings and may push a new channels-per-layer value to
 * a connected mixer. Only then does it forward the state to the listener given to the constructor.
 */
package lorviDex.setup2;

import lorviDex.app.AppContext;
import lorviDex.choice.ChoiceItem;
import lorviDex.choice.ChoiceSelector;
import lorviDex.choice.Filler;
import lorviDex.spacer.Spacer;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.dialog.Wizard;
import lorviDex.gui.Metrics;
import lorviDex.label.Label;
import lorviDex.layout.ColumnLayout;
import lorviDex.layout.GridBag;
import lorviDex.layout.Panel;
import lorviDex.layout.RowLayout;
import lorviDex.notify.Toast;
import lorviDex.number.NumberEditor;
import lorviDex.range.Ranges;
import lorviDex.sends.SendsEditor;
import lorviDex.sends.SendsPreview;
import lorviDex.property.PropertyMap;
import lorviDex.storage.StorageException;
import lorviDex.strip.StripItemPicker;
import lorviDex.wizard.Page;
import lorviDex.wizard.WizardPage;

/**
 * Wizard for screen size, layers, sends on fader and channel strip settings.
 */
public final class SetupWizard
        extends Wizard<SetupWizard.SetupState> implements Wizard.Listener {

    /**
     * settings may be null; in that case the settings are loaded from the settings store when the
     * wizard completes.
     */
    public SetupWizard(final AppContext context, final Wizard.Listener<SetupState> completionListener, final PropertyMap settings) {
        super(context, new Wizard.Step[]{
                new ScreenLayersStepProvider(),
                new SendsOnFaderStepProvider(),
                new ChannelStripStepProvider(),
                new DoneStepProvider()
        }, "Setup", new SetupWizard.SetupState());
        // The wizard reports to this object first. The caller's listener is kept separately and is
        // reached only through wizardCompleted.
        setCompletionListener(this);
        this.completionListener = completionListener;
        this.settings = settings;
    }

    @Override
    public void wizardCompleted(final Object result) {
        SetupWizard.SetupState state = (SetupWizard.SetupState)result;
        if (this.settings == null) {
            this.settings = app.services.settingsStore.load();
        }
        // The large sends style (1) stores true and the small style stores false.
        this.settings.putBoolean("showSoFMixList", state.sendsStyle.get() == 1);
        // A missing setting reads as -1. The mixer is updated only when the stored count differs
        // from the chosen one, the stored value is not 200, and a mixer is connected. For example,
        // stored 8, chosen 16 and connected pushes 16, while a stored 200 never pushes.
        int oldChannelsPerLayer = this.settings.getInt("defaultChannelsPerLayer", -1);
        int channelsPerLayer = state.channelsPerLayer.get();
        if (oldChannelsPerLayer != channelsPerLayer && oldChannelsPerLayer != 200 && app.mixer.isConnected()) {
            app.mixer.setChannelsPerLayer(channelsPerLayer);
        }
        // Stored whether or not the mixer was updated.
        this.settings.putInt("defaultChannelsPerLayer", channelsPerLayer);
        // A failed save is shown, and the outer listener is then not called with the state.
        try {
            app.services.settingsStore.save(this.settings, false);
        } catch (StorageException e) {
            Toast.show(e.getMessage(), 0);
            return;
        }
        this.completionListener.wizardCompleted(state);
    }

    /**
     * One instance is shared by all pages of a wizard run. ScreenSizeListener derives
     * channelsPerLayer and sendsStyle from screenSize, and the screen and sends pages bind editors
     * to those same values.
     */
    public static final class SetupState {
        // 0-3 for: phone, small, medium, large
        final Observable<Integer> screenSize = Observables.of(0);
        /**
         * Stays 0 until ScreenLayersStep sets a detected screen size and the listener fills it in.
         */
        final Observable<Integer> channelsPerLayer = Observables.of(0);
        // 0: small, 1: large
        final Observable<Integer> sendsStyle = Observables.of(0);
    }

    /**
     * Casts the wizard's state to SetupState and builds a new page on each createPage call.
     */
    static final class ScreenLayersStepProvider implements Wizard.Step {

        @Override
        public Page createPage(final AppContext context, final Object state) {
            return new ScreenLayersStep(context, (SetupState) state);
        }

        @Override
        public String getTitle() {
            return "Screen and layers";
        }

    }

    static final class SendsOnFaderStepProvider implements Wizard.Step {

        @Override
        public Page createPage(final AppContext context, final Object state) {
            return new SendsOnFaderStep(context, (SetupState) state);
        }

        @Override
        public String getTitle() {
            return "Sends on fader";
        }

    }

    /**
     * The state argument is ignored, because the channel strip page does not work with SetupState.
     */
    static final class ChannelStripStepProvider implements Wizard.Step {

        @Override
        public Page createPage(final AppContext context, final Object state) {
            return new ChannelStripStep(context);
        }

        @Override
        public String getTitle() {
            return "Channel strip";
        }

    }

    /**
     * Builds the closing page, which also ignores the state.
     */
    static final class DoneStepProvider implements Wizard.Step {

        @Override
        public Page createPage(final AppContext context, final Object state) {
            return new DoneStep(context);
        }

        @Override
        public String getTitle() {
            return "Done";
        }
    }

    /**
     * First page: picks a screen size from the device metrics, derives channels per layer and
     * sends style from it, and lets the user adjust both the size and the channel count.
     */
    static final class ScreenLayersStep extends WizardPage {

        public ScreenLayersStep(final AppContext context, final SetupState state) {
            super(context);

            add(this.heading);
            add(this.screenSizeChoice);
            add(this.channelsLabel);
            add(this.channelsEditor);

            // The editor reads and writes channelsPerLayer within the bounds given by
            // Ranges.channelsPerLayer().
            this.channelsEditor.bind(state.channelsPerLayer, Ranges.channelsPerLayer());

            // Aspect ratio of at least 1.6
            this.wideScreen = (float) Metrics.screenWidth / Metrics.screenHeight >= 1.6;

            // wideScreen is already assigned and the listener is attached before the initial size
            // is set, so the set below also fills in channels and sends style. For example, a
            // 1920x1080 screen (ratio 1.78, wide) at 6 inches gives size 1, 10 channels and the
            // small sends style.
            state.screenSize.addListener(new ScreenSizeListener(this, state));

            // Bounds are inclusive: up to 5 inches is size 0, up to 7 is 1, up to 10 is 2, and
            // anything larger is 3.
            if (Metrics.screenInches <= 5f) {
                state.screenSize.set(0, this);
            } else if (Metrics.screenInches <= 7f) {
                state.screenSize.set(1, this);
            } else if (Metrics.screenInches <= 10f) {
                state.screenSize.set(2, this);
            } else {
                state.screenSize.set(3, this);
            }

            // Bound after the initial value is set, so the choice starts on the detected size.
            this.screenSizeChoice.bind(state.screenSize);
        }

        @Override
        public void onLayout() {
            GridBag g = new ColumnLayout(0, Metrics.spacing);

            this.heading.setWrapWidth(-1f);
            this.channelsLabel.setWrapWidth(-1f);

            g.add(this.heading);
            g.add(this.screenSizeChoice);
            g.add(this.channelsLabel);
            g.add(this.channelsEditor);

            g.build().setBounds(this.left, this.top, this.width, this.height);
        }

        private final Label heading = new Label(this.context, "Select the best matching screen size");
        private final ChoiceSelector screenSizeChoice = new ChoiceSelector(this.context, new ChoiceItem[]{
                new ChoiceItem(0, "Phone"),
                new ChoiceItem(1, "Small (7\")"),
                new ChoiceItem(2, "Medium (10\")"),
                new ChoiceItem(3, "Large (> 20\")")
        });
        private final Label channelsLabel = new Label(this.context, "How many channels should be shown per layer?");
        private final NumberEditor channelsEditor = new NumberEditor(this.context, "Channels per layer");

        final boolean wideScreen;
    }

    /**
     * Second page: chooses the small or large sends-on-fader style, shown next to a preview bound
     * to the app's mixer state and a sends editor.
     */
    static final class SendsOnFaderStep extends WizardPage {

        public SendsOnFaderStep(final AppContext context, final SetupState state) {
            super(context);

            this.sendsEditor = new SendsEditor(context, app.services.settingsStore, 1, app.mixer);
            this.previewPane.bind(app.mixerState, app.mixer);

            add(this.sendsEditor);
            add(this.previewPane);
            add(this.sendsChoice);
            add(this.heading);
            add(this.previewLabel);
            add(this.spacer);

            // The choice is bound to sendsStyle, so it starts on the style that ScreenSizeListener
            // derived.
            this.sendsChoice.bind(state.sendsStyle);
        }

        @Override
        public void onLayout() {
            this.heading.setWrapWidth(-1f);

            GridBag options = new ColumnLayout(0, Metrics.spacing);
            options.alignment = 1;
            options.add(this.heading);
            options.add(this.sendsChoice);
            options.add(new Filler(this.context));
            options.add(this.previewLabel);
            // The preview row goes below the options, with a Filler at each end around the
            // preview, spacer and editor.
            RowLayout preview = new RowLayout(4, Metrics.spacing);
            preview.add(new Filler(this.context));
            preview.add(this.previewPane);
            preview.add(this.spacer);
            preview.add(this.sendsEditor);
            preview.add(new Filler(this.context));

            options.add(preview.build());
            options.build().setBounds(this.left, this.top, this.width, this.height);
        }

        private final Label heading = new Label(this.context, "What 'sends on fader' UI do you want to use?");
        private final ChoiceSelector sendsChoice = new ChoiceSelector(this.context, new ChoiceItem[]{
                new ChoiceItem(0, "Small"),
                new ChoiceItem(1, "Large")
        });

        private final Label previewLabel = new Label(this.context, "Preview");
        private final SendsPreview previewPane = new SendsPreview(this.context);
        private final Spacer spacer = new Spacer(this.context);

        private final SendsEditor sendsEditor;
    }

    /**
     * Third page: a heading above a StripItemPicker. Nothing here reads or writes SetupState, so
     * wizardCompleted never sees the picker's choices.
     */
    static final class ChannelStripStep extends WizardPage {

        public ChannelStripStep(final AppContext context) {
            super(context);

            add(this.heading);
            add(this.itemPicker);
        }

        @Override
        public void onLayout() {
            this.heading.setWrapWidth(-1f);

            Panel g = new Panel(Metrics.spacing);
            g.setTop(this.heading);
            g.center = this.itemPicker;

            g.build().setBounds(this.left, this.top, this.width, this.height);
        }

        private final Label heading = new Label(this.context, "What items should be in the channel strip?");

        private final StripItemPicker itemPicker = new StripItemPicker(this.context);
    }

    /**
     * Last page: a single message label that fills the whole page.
     */
    static final class DoneStep extends WizardPage {

        public DoneStep(final AppContext context) {
            super(context);
            add(this.message);
        }

        @Override
        public void onLayout() {
            this.message.setBounds(this.left, this.top, this.width, this.height);
        }

        private final Label message = new Label(this.context, "All done! You can always change the settings via the main menu at the top.");
    }

    /**
     * Receives the state only after the settings have been saved without a StorageException.
     */
    private final Wizard.Listener<SetupState> completionListener;
    /**
     * Not final, because wizardCompleted replaces a null value with the settings loaded from the
     * store.
     */
    private PropertyMap settings;
}
