/*
 * Shows and edits the USB player's config: a source picker and a bank picker for each of two
 * channels, plus a two-way play-mode list. show builds the panel on first use and keeps it. It
 * binds the left pickers to routing channel 0, the right ones to channel 1, and the list to the
 * play mode; hide unbinds them. layoutChildren places labels, frames and pickers by hand.
 */
package lorviDex.usb;

import lorviDex.navigation.PageHost;
import lorviDex.picker.Picker;
import lorviDex.selector.ListSelector;
import lorviDex.source.SourceItem;
import lorviDex.ui.Metrics;
import lorviDex.widget.Panel;

/**
 * USB Player source and mode
 */
public final class ConfigPage extends lorviDex.page.ScreenPage {
    /**
     * Created lazily by show and reused on later shows.
     */
    private ConfigPanel panel;

    public static final class ConfigPanel extends Panel {
        /**
         * Play-mode list, package-visible so show can bind it.
         */
        final ListSelector header = new ListSelector(context);
        private final lorviDex.label.Label sourceLeft = new lorviDex.label.Label(context, "Source L", 0, 1);
        private final lorviDex.label.Label sourceRight = new lorviDex.label.Label(context, "Source R", 0, 1);
        private final lorviDex.label.Label modes = new lorviDex.label.Label(context, "Modes", 0, 1);

        private final lorviDex.frame.PanelFrame leftLabel = new lorviDex.frame.PanelFrame(context);
        private final lorviDex.frame.PanelFrame rightLabel = new lorviDex.frame.PanelFrame(context);

        final lorviDex.usbroute.UsbRouting sourceSet;
        final Picker sourceLeftSelector;
        final Picker sourceLeftBank;
        final Picker sourceRightSelector;
        final Picker sourceRightBank;

        public ConfigPanel(lorviDex.screen.Screen host) {
            super(host);

            // Source selectors
            final lorviDex.processor.ProcessorContext<?> processor = app.processor;
            // The UsbRouting feature is read once; its source list and bank names fill both sides,
            // which share the same arrays.
            sourceSet = processor.features.get(lorviDex.usbroute.UsbRouting.class);
            final SourceItem[] sources = sourceSet.getSources(processor, false);
            sourceLeftSelector = new Picker(host);
            lorviDex.items.SourceItems.populate(host, sourceLeftSelector, sources);
            final String[] banks = sourceSet.getBankNames();
            sourceLeftBank = new Picker(host);
            sourceLeftBank.setItems(banks);
            sourceRightSelector = new Picker(host);
            lorviDex.items.SourceItems.populate(host, sourceRightSelector, sources);
            sourceRightBank = new Picker(host);
            sourceRightBank.setItems(banks);

            add(leftLabel);
            add(rightLabel);
            add(sourceLeft);
            add(sourceRight);
            add(sourceLeftSelector);
            add(sourceRightSelector);
            add(sourceLeftBank);
            add(sourceRightBank);
            add(modes);
            add(header);
        }

        @Override
        public final void layoutChildren() {
            // Arrange components in panel
            final float gap = Metrics.gap;
            final float h1 = Metrics.unitWidth;
            final float h2 = h1 * 2f;
            final float h3 = Metrics.unitHeight;
            final float lH = Metrics.labelHeight * 0.75f;

            // Compute component dimensions
            final float widthUnit = (width - ((h2 * 2f) + h2 + gap * 7f + h1)) / 7f;
            // Pickers fill the height below the label, less three gaps.
            final float knobH = height - 3f * gap - lH;

            // Left source
            float left = this.left + 7f;
            float top = this.top + gap;
            // Each source group spans the picker width h2, one unit, and the bank width h1.
            sourceLeft.setBounds(left, top, h2 + h1 + widthUnit, lH);
            top += lH;
            // The frame sits one gap outside the controls on every side.
            leftLabel.setBounds(left - gap, top - gap, h2 + h1 + widthUnit + 2 * gap, knobH + 2 * gap);
            sourceLeftSelector.setBounds(left, top, h2, knobH);
            // left moves by h2 plus a unit, then by h1 plus a unit, so the next column starts one
            // unit after the bank.
            left += h2 + widthUnit;
            sourceLeftBank.setBounds(left, top, h1, knobH);
            left += h1 + widthUnit;

            // Right source
            top = this.top + gap;
            sourceRight.setBounds(left, top, h2 + h1 + widthUnit, lH);
            top += lH;
            rightLabel.setBounds(left - gap, top - gap, h2 + h1 + widthUnit + 2 * gap, knobH + 2 * gap);
            sourceRightSelector.setBounds(left,  top, h2, knobH);
            left += h2 + widthUnit;
            sourceRightBank.setBounds(left, top, h1, knobH);
            left += h1 + widthUnit;

            // Modes
            top = this.top + gap;
            modes.setBounds(left, top, h1, lH);
            top += lH;
            header.setBounds(left, top, h1, h3);
        }
    }

    public ConfigPage(PageHost host) {
        // Page id 119, the same id that UsbPlayerPage's Setup menu opens.
        super(host, 119); // Config
    }

    @Override
    public final void show() {
        screen.setTitle("USB Player");
        screen.setSubtitle("Config");
        if (panel == null) {
            panel = new ConfigPanel(screen);
        }
        ConfigPanel panel = this.panel;
        lorviDex.processor.ProcessorContext<?> processor = panel.app.processor;
        panel.sourceLeftSelector.bind(panel.sourceSet.channels[0].source);
        panel.sourceLeftBank.bind(panel.sourceSet.channels[0].bank);
        panel.sourceRightSelector.bind(panel.sourceSet.channels[1].source);
        panel.sourceRightBank.bind(panel.sourceSet.channels[1].bank);
        lorviDex.usb.UsbPlayerConfig playerSettings = processor.features.get(lorviDex.usb.UsbPlayerConfig.class);
        // Play mode is labelled by index: 0 is Single, 1 is Folder.
        panel.header.bindLabels(playerSettings.playMode, new String[]{"Single", "Folder"});

        screen.setContent(this.panel);
    }

    @Override
    public final void hide() {
        if (panel != null) {
            // Unbinds but keeps the panel for the next show.
            panel.unbind();
        }
    }
}
