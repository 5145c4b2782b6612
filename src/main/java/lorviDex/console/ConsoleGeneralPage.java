/*
 * Builds the console setup screen and connects its controls to the console configuration. show
 * creates a GeneralSection on first use and looks up the ConsoleConfig module. It binds that
 * module's mute, clock, link-preference, panning and name values to the section's controls, then
 * makes the section the screen content. hide disposes the section and forgets it, so the next show
 * builds fresh widgets. The Sync Time and Initialize buttons report back through onClick by id,
 * which runs the matching ConsoleActions step. getConsoleTabs is the shared tab list that the
 * headamp and monitor sections also pass to their TabSection.
 */
package lorviDex.console;

import lorviDex.decor.Background;
import lorviDex.clock.ClockSync;
import lorviDex.common.TabInfo;
import lorviDex.remote.ValueHolder;
import lorviDex.buttons.ActionButton;
import lorviDex.controls.ChannelStrip;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.text.TextField;
import lorviDex.headers.HeaderGroup;
import lorviDex.label.Label;
import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.layout.PanelLayout;
import lorviDex.layout.StackLayout;
import lorviDex.mixer.ConsoleConfig;
import lorviDex.mixer.NamedConsoleConfig;
import lorviDex.navigation.Navigator;
import lorviDex.nodes.LayoutNode;
import lorviDex.notify.Toast;
import lorviDex.pages.Page;
import lorviDex.panels.Panel;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.sections.TabSection;
import lorviDex.selector.Selector;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

public final class ConsoleGeneralPage extends Page implements ClickListener {

    public ConsoleGeneralPage(Navigator e) {
        // 125 is the id that getConsoleTabs pairs with the GENERAL tab.
        super(e, 125);
    }

    /**
     * Null until the first show and reset to null by hide, so a show after a hide binds a newly
     * built section instead of a disposed one.
     */
    private GeneralSection generalSection;

    @Override
    public final void show() {
        screen.setTitle("Console Setup");
        screen.setSubtitle("General");

        if (generalSection == null) {
            generalSection = new GeneralSection(screen);
        }
        final ConsoleConfig console = app.processorContext.modules.find(ConsoleConfig.class);
        final GeneralSection sw = generalSection;
        // Without the module the controls stay unbound and the whole section is disabled, but it
        // is still placed on screen below.
        if (console == null) {
            // show information on how to update the mixer
            Toast.show("Update your firmware to use this feature", 1);
            sw.enabled = false;
        } else {
            sw.hardMute.bind(console.hardMute);
            sw.dcaMute.bind(console.dcaMute);
            sw.lockMute.bind(console.lockMute);
            sw.syncSource.bind(console.syncSource);
            // The array maps stored indices to labels by position: index 0 shows "Int" and index 3
            // shows "Exp. Card".
            sw.clockSource.bindWithOptions(console.clockSource, new String[] { "Int", "AES50 A", "AES50 B", "Exp. Card" });
            // Both buttons were created with ids 0 and 1, which are the only ids onClick reacts
            // to.
            sw.syncTime.clickListener = this;
            sw.initializeButton.clickListener = this;

            final LinkPrefsSection lsw = sw.linkPrefsSection;
            // Toggle order must follow the label order in LinkPrefsSection. The last toggle, "M/C
            // <> LR", reads busPrefs rather than linkPrefs.
            lsw.linkPrefsToggles[0].bind(console.linkPrefs.haConfig);
            lsw.linkPrefsToggles[1].bind(console.linkPrefs.eq);
            lsw.linkPrefsToggles[2].bind(console.linkPrefs.dynamics);
            lsw.linkPrefsToggles[3].bind(console.linkPrefs.faderMute);
            lsw.linkPrefsToggles[4].bind(console.busPrefs.mcLink);
            sw.panningSection.panningPad.bind(console.busPrefs.panning);

            // Only NamedConsoleConfig carries a name. For any other config the field stays visible
            // but cannot be edited.
            if (console instanceof NamedConsoleConfig) {
                sw.consoleName.bind(((NamedConsoleConfig) console).name);
            } else {
                sw.consoleName.setEnabled(false);
            }
        }
        screen.setContent(generalSection);
    }

    @Override
    public final void hide() {
        // The null check lets hide run safely before any show, or twice in a row.
        if (generalSection != null) {
            generalSection.dispose();
            generalSection = null;
        }
    }

    @Override
    public final void onClick(int id) {
        // A new ConsoleActions is built on every click, so it always uses the processor context
        // and screen that are current at that moment.
        final ConsoleActions actions = new ConsoleActions(app.processorContext, screen);
        // Id 0 comes from Sync Time and id 1 from Initialize. Any other id falls through and does
        // nothing.
        if (id == 0) {
            actions.syncDevice();
        } else if (id == 1) {
            actions.initializeMixer();
        }
    }

    /**
     * Each call returns a new array of page id and label pairs. For example, 126 is the id
     * HeadampPage passes to its superclass and 120 is MonitorPage's.
     */
    static TabInfo[] getConsoleTabs() {
        return new TabInfo[] {
                new TabInfo(125, "GENERAL"),
                new TabInfo(126, "HEADAMPS"),
                new TabInfo(120, "MONITOR"),
                new TabInfo(121, "TALKBACK"),
                new TabInfo(122, "OSCILLATOR"),
        };
    }

    /**
     * Frames a single panning selector with a caption and a background. PanelLayout receives the
     * label, the background and the content in that order.
     */
    static final class PanningSection extends Panel {
        private final Label panningLabel = new Label(screen, "Panning");
        final Selector panningPad = new Selector(screen, "Panning");
        private final Background panningHolder = new Background(screen);

        public PanningSection(Screen e) {
            super(e);
            addChild(panningHolder);
            addChild(panningLabel);
            addChild(panningPad);
        }

        @Override
        public final LayoutNode createLayout() {
            return new PanelLayout(panningLabel, panningHolder, panningPad).build();
        }
    }

    static final class LinkPrefsSection extends Panel {
        private final Label linkPrefsLabel = new Label(screen, "Link prefs");
        /**
         * The constructor fills this array by index into its label list, so the label list needs
         * at least as many entries as this length or construction throws.
         */
        final ChannelStrip[] linkPrefsToggles = new ChannelStrip[5];
        private final Background linkPrefsHolder = new Background(screen);

        public LinkPrefsSection(Screen e) {
            super(e);
            addChild(linkPrefsHolder);
            addChild(linkPrefsLabel);
            final String[] labels = { "HA, Config", "EQ", "Dyn", "Fdr, Mute", "M/C <> LR" };
            for (int i = 0; i < linkPrefsToggles.length; i++) {
                linkPrefsToggles[i] = new ChannelStrip(e, labels[i]);
                addChild(linkPrefsToggles[i]);
            }
        }

        @Override
        public final LayoutNode createLayout() {
            // Stacks the five toggles in constructor order with one padding between them, then
            // places the stack inside the captioned panel.
            final Layout layout = new StackLayout(0, Dimens.padding);
            for (ChannelStrip toggle : linkPrefsToggles) {
                layout.add(toggle);
            }
            return new PanelLayout(linkPrefsLabel, linkPrefsHolder, layout.build()).build();
        }
    }

    /**
     * Groups the controls under three headers plus the two sub-panels. The header groups own their
     * controls, so only five direct children reach the layout.
     */
    static final class GeneralSection extends TabSection {
        private final HeaderGroup muteSystemLabel = new HeaderGroup(screen, "Mute System");
        final ChannelStrip hardMute = new ChannelStrip(screen, "Hard Mute");
        final ChannelStrip dcaMute = new ChannelStrip(screen, "DCA");

        private final HeaderGroup generalLabel = new HeaderGroup(screen, "General");
        final ChannelStrip lockMute = new ChannelStrip(screen, "Lock");
        /**
         * The last constructor argument is the id later passed to the click listener's onClick.
         */
        final ActionButton syncTime = new ActionButton(screen, "Sync Time", 0);
        final ActionButton initializeButton = new ActionButton(screen, "Initialize", 1);
        final TextField consoleName = new TextField(screen, "Name");

        private final HeaderGroup clockLabel = new HeaderGroup(screen, "Clock");
        final Selector syncSource = new Selector(screen);
        final Selector clockSource = new Selector(screen);

        final LinkPrefsSection linkPrefsSection = new LinkPrefsSection(screen);
        final PanningSection panningSection = new PanningSection(screen);

        GeneralSection(Screen e) {
            super(e, getConsoleTabs());
            muteSystemLabel.addChild(hardMute);
            muteSystemLabel.addChild(dcaMute);

            generalLabel.addChild(lockMute);
            generalLabel.addChild(syncTime);
            generalLabel.addChild(initializeButton);
            generalLabel.addChild(consoleName);

            clockLabel.addChild(syncSource);
            clockLabel.addChild(clockSource);

            addChild(muteSystemLabel);
            addChild(generalLabel);
            addChild(clockLabel);
            addChild(linkPrefsSection);
            addChild(panningSection);
        }

        @Override
        public final void onLayout(float x, float y, float w, float h) {
            final float pad = Dimens.padding;

            final Layout layout = new StackLayout(0, pad);
            layout.direction = 1;

            // All five groups go into one vertical grid spaced four paddings apart. The grid is
            // built before it is nested in the outer stack.
            final Layout section = new GridLayout(0, pad * 4);
            section.direction = 1;
            section.add(muteSystemLabel);
            section.add(generalLabel);
            section.add(clockLabel);
            section.add(linkPrefsSection);
            section.add(panningSection);
            section.build();

            layout.add(section);

            layout.build();
            // The stack starts two paddings to the right of x and is still given the full width w.
            layout.setBounds(x + pad * 2, y, w, h);
        }
    }

    /**
     * Holds only the screen used for dialogs and the processor context used to reach the
     * connection. Both actions refuse to run while disconnected.
     */
    public static final class ConsoleActions {
        private final Screen context;
        private final ProcessorContext<?> processorContext;

        public ConsoleActions(ProcessorContext<?> processorContext, Screen context) {
            this.context = context;
            this.processorContext = processorContext;
        }

        public final void syncDevice() {
            final ValueHolder holder = processorContext.getConnection();
            // When disconnected, only a warning toast is shown and the clock is left untouched.
            if (holder.isDisconnected()) {
                Toast.show("You must be connected to a mixer", 0);
                return;
            }
            ClockSync.sync(holder);
            Toast.show("Device clock synced to console", 0);
        }

        public final void initializeMixer() {
            final ValueHolder holder = processorContext.getConnection();
            if (holder.isDisconnected()) {
                Toast.show("You must be connected to a mixer", 0);
                return;
            }
            // The reset runs only from the positive button. "No" has a null handler, so choosing
            // it just closes the dialog.
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitle("Initialize mixer");
            dialog.setMessage("This will reset all parameters to default!\nContinue?");
            // The lambda captures the connection that existed when the dialog opened, not one
            // looked up at confirmation time.
            dialog.setPositiveButton("Yes", choice -> initializeConsole(holder, choice));
            dialog.setNegativeButton("No", null);
            dialog.show();
        }

        /**
         * Resets the console through ConsoleConfig.initialize on the captured connection, then
         * confirms with a toast. The choice argument is not consulted.
         */
        private void initializeConsole(ValueHolder holder, int choice) {
            ConsoleConfig.initialize(holder);
            Toast.show("Console initialized", 0);
        }
    }
}
