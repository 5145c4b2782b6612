/*
 * Shows the monitor setup controls, all bound to the MonitorConfig held by the console module.
 * These are a level dial with dim toggle, left and right level meters, balance, dim settings, a
 * source selector with trim, and mono and exclusive switches. show restarts metering, builds the
 * MonitorSection once, and rebinds every control on each visit. hide disposes the section but
 * keeps the object for the next show.
 */
package lorviDex.console;

import lorviDex.decor.Background;
import lorviDex.controls.ChannelStrip;
import lorviDex.controls.IconToggle;
import lorviDex.widget.RingDial;
import lorviDex.fields.PickerField;
import lorviDex.headers.HeaderGroup;
import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.layout.PanelLayout;
import lorviDex.layout.StackLayout;
import lorviDex.meters.LevelMeter;
import lorviDex.metering.MeterBinder;
import lorviDex.mixer.ConsoleConfig;
import lorviDex.mixer.MonitorConfig;
import lorviDex.monitor.DimSection;
import lorviDex.navigation.Navigator;
import lorviDex.pages.Page;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.sections.TabSection;
import lorviDex.selector.Selector;
import lorviDex.ui.Dimens;

public final class MonitorPage extends Page {

    public MonitorPage(Navigator e) {
        super(e, 120);
    }

    private MonitorSection monitorSection;

    @Override
    public final void show() {
        screen.setTitle("Console Setup");
        screen.setSubtitle("Monitor Setup");

        // Metering is reset and started again on every show, before the meters are bound below.
        final MeterBinder meterBinder = app.processorContext.getEngine().getMeterBinder();
        meterBinder.reset();
        meterBinder.start();

        if (monitorSection == null) {
            monitorSection = new MonitorSection(screen, app.processorContext);
        }
        // Unlike the general page, this path has no fallback: it needs the ConsoleConfig module
        // and its monitor config to be present.
        final ConsoleConfig console = app.processorContext.modules.find(ConsoleConfig.class);
        final MonitorSection ms = monitorSection;
        final MonitorConfig state = console.monitor;
        ms.dimToggle.bind(state.dimSwitch);
        ms.monitorLevel.bindWithLabel(state.level, "Level");
        ms.balancePicker.bind(state.balance);
        // The dim controls take the dim value and the dim gain together in one call instead of
        // through a single bind.
        ms.dimSection.setDim(state.dim, state.dimGain);
        ms.trimKnob.bindWithLabel(state.trim, "Trim");
        ms.monoToggle.bind(state.mono);
        // Option labels come from MonitorConfig, so the stored source index selects the label at
        // that position.
        ms.sourceSelector.bindWithOptions(state.source, MonitorConfig.getSourceNames());
        ms.leftMeter.bind(state.meterLeft);
        ms.rightMeter.bind(state.meterRight);
        ms.exclusiveToggle.bind(state.exclusive);

        screen.setContent(monitorSection);
    }

    @Override
    public final void hide() {
        if (monitorSection != null) {
            monitorSection.dispose();
        }
    }

    static final class MonitorSection extends TabSection {
        final RingDial monitorLevel = new RingDial(screen);
        private final Background monitorHolder = new Background(screen);
        private final HeaderGroup sourceLabel = new HeaderGroup(screen, "Source");
        final Selector sourceSelector = new Selector(screen);
        final RingDial trimKnob = new RingDial(screen);
        final PickerField balancePicker = new PickerField(screen);
        final DimSection dimSection = new DimSection(screen);
        final ChannelStrip dimToggle = new IconToggle(screen);
        private final HeaderGroup configLabel = new HeaderGroup(screen, "Config");
        final ChannelStrip monoToggle = new ChannelStrip(screen, "Mono");
        final ChannelStrip exclusiveToggle = new ChannelStrip(screen, "Exclusive");

        /**
         * Both meters need the processor context when they are created, so they are built in the
         * constructor rather than as field initializers.
         */
        final LevelMeter leftMeter, rightMeter;

        MonitorSection(Screen e, ProcessorContext<?> processorContext) {
            super(e, ConsoleGeneralPage.getConsoleTabs());
            // The dim toggle shows only its icon.
            dimToggle.labelVisible = false;
            leftMeter = new LevelMeter(e, processorContext);
            rightMeter = new LevelMeter(e, processorContext);
            // The mono and exclusive switches sit under the Config header, and the source selector
            // and trim sit under the Source header. Only the headers are direct children.
            configLabel.addChild(monoToggle);
            configLabel.addChild(exclusiveToggle);
            sourceLabel.addChild(sourceSelector);
            sourceLabel.addChild(trimKnob);
            addChild(monitorHolder);
            addChild(leftMeter);
            addChild(rightMeter);
            addChild(monitorLevel);
            addChild(sourceLabel);
            addChild(balancePicker);
            addChild(dimSection);
            addChild(dimToggle);
            addChild(configLabel);
        }

        /**
         * Builds a vertical grid: first a background panel with the meters beside the level dial
         * and dim toggle, then balance, dim settings, the Source group and the Config group.
         */
        @Override
        public final void onLayout(float x, float y, float w, float h) {
            final Layout layout = new GridLayout(0, Dimens.padding);
            layout.direction = 1;

            Layout levelRow = new StackLayout(0, Dimens.padding);
            levelRow.add(monitorLevel);
            levelRow.add(dimToggle);
            levelRow.build();

            final Layout metersRow = new GridLayout(0, Dimens.padding);
            metersRow.direction = 2;

            metersRow.add(leftMeter);
            metersRow.add(rightMeter);
            metersRow.build();
            // The meters are given the preferred height of the built level row so they span the
            // dial and toggle. levelRow has to be built before this line.
            metersRow.setPreferredHeight(levelRow.getPreferredSize().height);

            final Layout holderBox = new GridLayout(0, Dimens.padding);
            holderBox.add(metersRow);
            holderBox.add(levelRow);

            // The null caption gives this panel only its background, with no title.
            layout.add(new PanelLayout(null, monitorHolder, holderBox.build()).build());
            layout.add(balancePicker);
            layout.add(dimSection);
            layout.add(sourceLabel);
            layout.add(configLabel);
            layout.build().setBounds(x, y, w, h);
        }
    }
}
