/*
 * Shows one AutomixStrip per automix channel, plus X and Y axis strips under a "Master" label.
 * open() first resets the primary display and claims index 0 on it, then builds new content and
 * fills it from the registry's AutomixData. Each strip gets the matching processor channel, and
 * the axis strips bind to the data's x and y values. close() releases display index 0 and disposes
 * the content. Layout puts the master label and the framed axis strips in a left column and the
 * channel strips in a grid in the center.
 */
package lorviDex.pages;

import lorviDex.automix.AutomixData;
import lorviDex.controls.ChannelStrip;
import lorviDex.frame.GroupBox;
import lorviDex.host.ScreenHost;
import lorviDex.layout.BorderLayout;
import lorviDex.layout.FramedLayout;
import lorviDex.layout.GridLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.StackLayout;
import lorviDex.layout.WrappedLayout;
import lorviDex.metrics.Dimens;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.session.SessionHost;
import lorviDex.strips.AutomixStrip;
import lorviDex.surface.Display;
import lorviDex.label.Label;
import lorviDex.widget.WidgetGroup;

public class AutomixPage extends Screen {
    private AutomixContent content;
    private Display display;

    public AutomixPage(SessionHost sessionHost) {
        // Code 104 is the same code PageFactory.create maps to this class.
        super(sessionHost, 104);
    }

    @Override
    public void open() {
        host.setTitle("Automix");
        host.setSubtitle(null);

        // The display reference is kept after close, so a later close calls restoreDisplay again.
        display = machine.processor.getDisplays().getPrimary();
        initDisplay(display);
        content = new AutomixContent(host);
        AutomixContent c = content;
        ProcessorContext context = c.context.processor;
        AutomixData data = context.registry.get(AutomixData.class);
        // Without AutomixData no channel strips are made and the axes stay unbound; layout checks
        // for the null array.
        if (data != null) {
            if (c.channelStrips == null) {
                // The content is built fresh a few lines above, so the array is always made here,
                // with one strip per data.size() entry.
                c.channelStrips = new AutomixStrip[data.size()];
                for (int i = 0; i < c.channelStrips.length; i++) {
                    AutomixStrip ch = new AutomixStrip(c.environment);
                    c.addWidget(ch);
                    c.channelStrips[i] = ch;
                }
            }
            for (int i = 0; i < c.channelStrips.length; i++) {
                // Strip i shows processor channel i, so context.channels needs at least
                // data.size() elements.
                c.channelStrips[i].setChannel(context.channels[i]);
            }
            c.xAxis.setBinding(data.x);
            c.yAxis.setBinding(data.y);
        }
        host.setContent(content);
    }

    /**
     * Claims index 0 after a reset. restoreDisplay releases the same index, so an override of one
     * must stay matched with the other.
     */
    protected void initDisplay(Display display) {
        display.reset();
        display.acquire(0);
    }

    @Override
    public void close() {
        if (display != null) {
            restoreDisplay(display);
        }

        if (content != null) {
            content.dispose();
            content = null;
        }
    }

    protected void restoreDisplay(Display display) {
        display.release(0);
    }

    static final class AutomixContent extends WidgetGroup {

        final ChannelStrip xAxis =
                new ChannelStrip(environment, "X");
        final ChannelStrip yAxis =
                new ChannelStrip(environment, "Y");
        private final GroupBox mixerBox = new GroupBox(environment);
        private final Label masterLabel =
                new Label(environment, "Master");
        AutomixStrip[] channelStrips;

        AutomixContent(ScreenHost environment) {
            super(environment);

            addWidget(mixerBox);
            addWidget(xAxis);
            addWidget(yAxis);
            addWidget(masterLabel);
        }

        @Override
        public void layout() {
            BorderLayout params = new BorderLayout(
                    Dimens.gap);
            // The left column stacks the master label above a framed grid that holds the X and Y
            // strips.
            LayoutBuilder leftCol =
                    new StackLayout(
                            0, 0f);
            LayoutBuilder xAxisRow =
                    new GridLayout(
                            0, Dimens.gap);
            xAxisRow.add(xAxis);
            xAxisRow.add(yAxis);
            leftCol.add(masterLabel);
            leftCol.add(new FramedLayout(
                    new WrappedLayout(xAxisRow.build()).build(),
                    mixerBox));
            leftCol.build();
            params.setLeft(leftCol);

            LayoutBuilder channelsCol =
                    new GridLayout(
                            2, 0f);
            channelsCol.alignment = 1;
            // channelStrips is null when open found no AutomixData, which leaves the center grid
            // empty.
            if (channelStrips != null) {
                for (AutomixStrip w : channelStrips) {
                    channelsCol.add(w);
                }
            }
            params.center = channelsCol.build();

            params.apply(boundsLeft, boundsTop, boundsRight, boundsBottom);
        }

    }
}
