/*
 * Shows 48 level meters in two rows of three groups of eight, each group with a label and a framed
 * box. open() resets and claims the primary display, builds the content if needed, points meters 0
 * onward at the input channels, and points meters 32–47 at the sixteen channels that start at the
 * output range start. The top row holds inputs 1–24. The bottom row holds inputs 25–32 and then
 * outputs 1–16. layoutMeters computes one channel spacing from the available width and uses it for
 * labels, meters and boxes, so the three line up.
 */
package lorviDex.pages;

import lorviDex.frame.GroupBox;
import lorviDex.host.ScreenHost;
import lorviDex.meter.MeterView;
import lorviDex.metrics.Dimens;
import lorviDex.panel.Panel;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.session.SessionHost;
import lorviDex.style.Styles;
import lorviDex.surface.Display;
import lorviDex.label.Label;

public final class MetersPage extends Screen {
    private MetersContent content;

    public MetersPage(SessionHost sessionHost) {
        // Code 51 is the same code PageFactory.create maps to this class.
        super(sessionHost, 51);
    }

    @Override
    public void open() {
        host.setTitle("Meters");
        host.setSubtitle("I/O");
        Display display = machine.processor.getDisplays().getPrimary();
        display.reset();
        display.acquire();

        if (content == null) {
            content = new MetersContent(host, machine.processor);
        }

        ProcessorContext context = machine.processor;

        MetersContent c = content;
        // Input i goes to meter i, so an input count above 32 would have its extra inputs
        // overwritten by outputs. With fewer inputs, the meters below 32 keep whatever source they
        // had.
        for (int i = 0; i < context.channelMap.inputs.count; i++) {
            c.meters[i].setSource(context.channels[i].meter);
        }
        // Outputs always occupy the last 16 meters
        int firstOutput = context.channelMap.outputs.start;
        // Meter 32 is the first meter of the second bottom-row group, under the "Output 1-8"
        // label.
        int meterIndex = 32;
        for (int i = firstOutput; i < firstOutput + 16; i++) {
            c.meters[meterIndex++].setSource(context.channels[i].meter);
        }
        host.setContent(content);
    }

    @Override
    public int columnCount() {
        return 2;
    }

    @Override
    public void close() {
        if (content != null) {
            content.dispose();
            content = null;
        }
    }

    static final class MetersContent extends Panel {

        /**
         * Six groups of eight: meters 0–23 fill the top row and 24–47 the bottom row.
         */
        final MeterView[] meters = new MeterView[48];
        private final Label[] sectionLabels =
                new Label[6];
        private final GroupBox[] groupBoxes =
                new GroupBox[6];

        public MetersContent(ScreenHost sessionComponent, ProcessorContext<?> context) {
            super(sessionComponent, Styles.meterStyle());
            for (int i = 0; i < groupBoxes.length; i++) {
                groupBoxes[i] = new GroupBox(sessionComponent);
                addWidget(groupBoxes[i]);
            }
            for (int i = 0; i < meters.length; i++) {
                meters[i] = new MeterView(sessionComponent, context);
                addWidget(meters[i]);
            }
            sectionLabels[0] =
                    new Label(sessionComponent, "Input 1-8");
            sectionLabels[1] =
                    new Label(sessionComponent, "Input 9-16");
            sectionLabels[2] =
                    new Label(sessionComponent, "Input 17-24");
            sectionLabels[3] =
                    new Label(sessionComponent, "Input 25-32");
            sectionLabels[4] =
                    new Label(sessionComponent, "Output 1-8");
            sectionLabels[5] =
                    new Label(sessionComponent, "Output 9-16");
            for (int i = 0; i < sectionLabels.length; i++) {
                addWidget(sectionLabels[i]);
            }
        }

        @Override
        public void layoutMeters(float left, float top, float width, float height) {
            float sectionLabelHeight = Dimens.labelHeight;

            float meterWidth = Dimens.meterWidth;
            // Each row uses a leading spacing, one after each of 24 meters, and two extra at the
            // group breaks: 27 in all. With width 1000, gap 5 and meterWidth 20, this is (1000 −
            // 10 − 480) / 27, about 18.9.
            float channelSpacing = (width - Dimens.gap * 2 -
                    meterWidth * 24) / 27F;
            // Two meter rows share the height that remains after two label rows and seven gaps.
            float meterHeight = (height - sectionLabelHeight * 2 -
                    Dimens.gap * 7) / 2F;

            // A label spans eight meter-plus-spacing steps. Adding one more spacing per label
            // keeps it over its group, which also gets an extra spacing at each break.
            float sectionWidth = (meterWidth + channelSpacing) * 8;
            float topRowX = left + channelSpacing;
            float topRowY = top + Dimens.gap * 2;
            float x = topRowX;
            for (int i = 0; i < 3; i++) {
                sectionLabels[i].setBounds(x, topRowY, sectionWidth,
                        sectionLabelHeight);
                x += sectionWidth + channelSpacing;
            }
            float bottomRowY = topRowY + (sectionLabelHeight + meterHeight +
                    Dimens.gap * 3);
            x = topRowX;
            for (int i = 3; i < 6; i++) {
                sectionLabels[i].setBounds(x, bottomRowY, sectionWidth,
                        sectionLabelHeight);
                x += sectionWidth + channelSpacing;
            }
            x = topRowX;
            topRowY = top + Dimens.gap * 3 + sectionLabelHeight;
            for (int i = 0; i < 24; i++) {
                // Meters 8 and 16 start a new group, so they get one extra spacing, matching the
                // label pitch.
                if (i != 0 && i % 8 == 0) {
                    x += channelSpacing;
                }
                meters[i].setBounds(x, topRowY, meterWidth, meterHeight);
                x += meterWidth + channelSpacing;
            }
            bottomRowY = topRowY + sectionLabelHeight + Dimens.gap * 2 + meterHeight;
            x = topRowX;
            for (int i = 24; i < 48; i++) {
                // Bottom-row groups break at meters 32 and 40.
                if (i != 24 && i % 8 == 0) {
                    x += channelSpacing;
                }
                meters[i].setBounds(x, bottomRowY, meterWidth, meterHeight);
                x += meterWidth + channelSpacing;
            }

            x = topRowX;
            topRowY = top + Dimens.gap * 2;
            for (int i = 0; i < groupBoxes.length; i++) {
                if (i != 0 && i % 3 == 0) {
                    topRowY += sectionLabelHeight + Dimens.gap * 3 + meterHeight;
                    x = topRowX;
                }
                float boxLeft = x - Dimens.gap;
                float boxTop = topRowY - Dimens.gap;
                // Since boxLeft is x − gap, this simplifies to 8 meterWidth + 7 spacing + 3 gap;
                // with the numbers above that is 160 + 132.3 + 15, about 307.
                float boxWidth = 8 * meterWidth + channelSpacing * 7 +
                        Dimens.gap * 2 - boxLeft +
                        x;
                // This equals label height + meter height + 3 gap, because boxTop is one gap above
                // the label row.
                float boxHeight = topRowY + sectionLabelHeight + Dimens.gap * 2 +
                        meterHeight - boxTop;
                groupBoxes[i].setBounds(boxLeft, boxTop, boxWidth, boxHeight);
                // Eight meters plus nine spacings is one group's pitch: eight meter steps plus the
                // break spacing.
                x += meterWidth * 8 + channelSpacing * 9;
            }
        }
    }
}
