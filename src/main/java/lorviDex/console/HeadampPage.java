/*
 * Shows eight headamp gain dials with their switches for one selected block of inputs, alongside
 * global gain-split and stagebox-lock toggles. show builds the HeadampSection on first use and
 * gives it the processor context. It then binds the source selector to the section's own
 * gainSource observable and binds the current block at once. Each later change of gainSource
 * reaches dataChanged, which drops the sixteen control bindings and rebinds them through
 * refreshGains. The gain-split strip sends its clicks to the page's onClick, which confirms and
 * then flips bit 2 of headampFlags. This relies on show having set the console field first.
 */
package lorviDex.console;

import lorviDex.decor.Background;
import lorviDex.binding.BitFlag;
import lorviDex.spacer.Spacer;
import lorviDex.controls.ChannelStrip;
import lorviDex.controls.SmallToggle;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.widget.RingDial;
import lorviDex.label.Label;
import lorviDex.layout.DockLayout;
import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.layout.ScrollLayout;
import lorviDex.layout.StackLayout;
import lorviDex.mixer.ConsoleConfig;
import lorviDex.navigation.Navigator;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.pages.Page;
import lorviDex.processing.Headamp;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.sections.TabSection;
import lorviDex.selector.Selector;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

public final class HeadampPage extends Page implements ClickListener {
    private HeadampSection headampSection;

    public HeadampPage(Navigator e) {
        super(e, 126);
    }

    @Override
    public final void show() {
        screen.setTitle("Console Setup");
        screen.setSubtitle("Headamps");

        if (headampSection == null) {
            headampSection = new HeadampSection(screen, this);
        }
        // Kept in a field because onClick and both gain-split callbacks read headampFlags from it.
        console = app.processorContext.modules.find(ConsoleConfig.class);
        final HeadampSection ha = headampSection;
        // reload sources
        ha.processorContext = app.processorContext;
        // There are sixteen options, indices 0 to 15, which are exactly the cases refreshGains
        // handles.
        ha.sourceSelector.bindWithOptions(ha.gainSource, new String[] {
                "Local 1-8", "Local 9-16", "Local 17-24", "Local 25-32",
                "AES50 A 1-8", "AES50 A 9-16", "AES50 A 17-24", "AES50 A 25-32",
                "AES50 A 33-40", "AES50 A 41-48", "AES50 B 1-8", "AES50 B 9-16",
                "AES50 B 17-24", "AES50 B 25-32", "AES50 B 33-40", "AES50 B 41-48",
        });
        // Binds the currently selected block now instead of waiting for gainSource to change.
        ha.refreshGains(ha.gainSource.getValue());
        final ConsoleConfig state = app.processorContext.modules.find(ConsoleConfig.class);
        // Each BitFlag ties one toggle to a single bit of the shared flags value: mask 2 for gain
        // split and mask 1 for stagebox lock. Without flags, both toggles are disabled.
        if (state.headampFlags != null) {
            ha.haGainSplit.bind(new BitFlag(state.headampFlags, 2));
            ha.lockStagebox.bind(new BitFlag(state.headampFlags, 1));
        } else {
            ha.haGainSplit.setEnabled(false);
            ha.lockStagebox.setEnabled(false);
        }
        screen.setContent(headampSection);
    }

    @Override
    public final void hide() {
        // The section is disposed but kept, so the next show reuses the same object and rebinds
        // it.
        if (headampSection != null) {
            headampSection.dispose();
        }
    }

    /**
     * Set by every show. It is read by onClick and by both gain-split callbacks.
     */
    private ConsoleConfig console;

    @Override
    public final void onClick(int id) {
        final ConfirmDialog dialog = new ConfirmDialog(screen);
        dialog.setTitle("HA Gain Split");
        dialog.setNegativeButton("No", null);
        // Only bit 2 decides the question asked. For flags 3, 3 & 2 is 2, so the dialog offers to
        // deactivate.
        if ((console.headampFlags.getValue() & 2) == 2) {
            dialog.setMessage("Deactivate headamp gain split mode?");
            dialog.setPositiveButton("Yes", this::disableGainSplit);
        } else {
            dialog.setMessage("Activate headamp gain split mode?");
            dialog.setPositiveButton("Yes", this::enableGainSplit);
        }
        dialog.show();
    }

    private void disableGainSplit(int choice) {
        final int flags = console.headampFlags.getValue();
        // Clears bit 2 and keeps the other bits: flags 3 becomes 1, so stagebox lock survives. The
        // page passes itself as the sender.
        console.headampFlags.setValue(Integer.valueOf(flags & ~2), this);
    }

    private void enableGainSplit(int choice) {
        final int flags = console.headampFlags.getValue();
        // Sets bit 2 without touching the others: flags 1 becomes 3.
        console.headampFlags.setValue(Integer.valueOf(flags | 2), this);
    }

    static final class HeadampSection extends TabSection implements ChangeListener {
        private final Background headerSpacer = new Background(screen);
        private final Background footerSpacer = new Background(screen);

        /**
         * The two arrays run in parallel: index i of each belongs to the same headamp of the
         * selected block.
         */
        private final RingDial[] knobs = new RingDial[8];
        private final ChannelStrip[] gainStrips = new ChannelStrip[8];
        /**
         * Holds the selected block index, starting at 0 (Local 1-8). This section listens to it,
         * and the selector writes to it.
         */
        final Observable<Integer> gainSource;
        final Selector sourceSelector;
        private final Label globalLabel;
        final ChannelStrip lockStagebox;
        final ChannelStrip haGainSplit;

        ProcessorContext<?> processorContext;

        @Override
        public final void dataChanged(Object value, Object sender) {
            // The old bindings are released before refreshGains rebinds, so controls stop
            // following the previous block's headamps.
            final Integer source = (Integer) value;
            // clear bindings
            for (RingDial knob : knobs) {
                knob.dispose();
            }
            for (ChannelStrip strip : gainStrips) {
                strip.dispose();
            }
            refreshGains(source);
        }

        HeadampSection(Screen e, ClickListener clickListener) {
            super(e, ConsoleGeneralPage.getConsoleTabs());
            gainSource = Observables.of(0);
            sourceSelector = new Selector(e);
            // The source selector is made twice its preferred width so the longest block names
            // fit.
            sourceSelector.setPreferredWidth(sourceSelector.getPreferredSize().width * 2.0F);
            addChild(footerSpacer);
            addChild(headerSpacer);
            addChild(sourceSelector);
            for (int i = 0; i < knobs.length; i++) {
                final RingDial knob = new RingDial(e);
                final ChannelStrip strip = new SmallToggle(e);
                // Each switch gets half its preferred height, keeping the dial above it dominant
                // in each column.
                strip.setPreferredHeight(strip.getPreferredSize().height * 0.5F);
                addChild(knob);
                addChild(strip);
                knobs[i] = knob;
                gainStrips[i] = strip;
            }
            globalLabel = new Label(e, "Global Options");
            lockStagebox = new ChannelStrip(e, "Lock Stagebox");
            haGainSplit = new ChannelStrip(e, "HA Gain Split");
            haGainSplit.setStyle(3);
            // Clicks on this strip go to the listener passed in, which is HeadampPage.onClick.
            haGainSplit.clickListener = clickListener;
            addChild(globalLabel);
            addChild(lockStagebox);
            addChild(haGainSplit);
            // Registered only after every control exists, since dataChanged disposes and rebinds
            // all of them.
            gainSource.addListener(this);
        }

        /**
         * Works out the first gain number shown for the block and binds the eight headamps
         * starting at value times 8. Example: value 5 (AES50 A 9-16) gives index ((5-4)<<3)+1 = 9,
         * so the labels read Gain 9 to Gain 16, and localIndex 40 binds headamps[40..47].
         */
        final void refreshGains(int value) {
            final int index;
            switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // For value 2 this gives (2<<3)+1 = 17, so the labels read Gain 17 to Gain 24.
                    index = (value << 3) + 1;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    index = ((value - 4) << 3) + 1;
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    index = ((value - 10) << 3) + 1;
                    break;
                default:
                    index = 0;
                    break;
            }
            // each source block holds eight headamps
            final int localIndex = value << 3;
            // The displayed number restarts for each source, but the array position does not.
            // Value 10 (AES50 B 1-8) reads headamps[80..87] while labelling them Gain 1 to Gain 8.
            for (int i = 0; i < knobs.length; i++) {
                final Headamp param = processorContext.headamps[localIndex + i];
                knobs[i].bindWithLabel(param.getGain(), "Gain " + (index + i));
                gainStrips[i].bind(param.getSwitch());
            }
        }

        /**
         * A DockLayout whose main area stacks the selector row above two four-column rows of
         * dial-and-switch columns. The global options row, led by a spacer, is added as a docked
         * side part, and the whole is wrapped in a padded scroll layout.
         */
        @Override
        public final void onLayout(float x, float y, float width, float height) {
            final float pad = Dimens.padding;

            final DockLayout layout = new DockLayout(0);
            final Layout outer = new StackLayout(2, pad);
            outer.direction = 1;

            // source selector row
            final Layout topRow = new GridLayout(0, 0);
            topRow.add(sourceSelector);
            topRow.build();

            outer.add(topRow);

            final Layout firstPart = new GridLayout(4, pad);
            final Layout secondPart = new GridLayout(4, pad);
            // Column i of the first row holds dial and switch i, and the second row holds 4 + i.
            // The top row therefore shows headamps 1 to 4 of the block and the bottom row 5 to 8.
            for (int i = 0; i < 4; i++) {
                final Layout column = new StackLayout(4, pad);
                column.direction = 1;
                column.add(knobs[i]);
                column.add(gainStrips[i]);
                column.build();
                firstPart.add(column);

                final Layout column2 = new StackLayout(4, pad);
                column2.direction = 1;
                column2.add(knobs[4 + i]);
                column2.add(gainStrips[4 + i]);
                column2.build();
                secondPart.add(column2);
            }
            firstPart.build();
            secondPart.build();
            outer.add(firstPart);
            outer.add(secondPart);
            outer.build();
            layout.main = outer;

            final Layout inner = new GridLayout(0, pad);
            inner.direction = 1;
            final Layout bpRow = new StackLayout(0, pad);
            bpRow.add(globalLabel);
            bpRow.add(haGainSplit);
            bpRow.add(lockStagebox);
            bpRow.build();

            inner.add(new Spacer(screen, pad * 2.0F));
            inner.add(bpRow);
            inner.build();
            layout.add(inner);
            layout.build();

            final ScrollLayout scroller = new ScrollLayout(layout);
            scroller.setPadding(Dimens.padding);
            scroller.setBounds(x, y, width, height);
            // The two backgrounds take the areas of the knob block and the options row once the
            // scroller has been given its bounds.
            headerSpacer.setArea(outer);
            footerSpacer.setArea(bpRow);
        }
    }
}
