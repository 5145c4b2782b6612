/*
 * Shows eight assignment buttons in two rows of four beside a channel bar, with three bank strips
 * (A, B, C) below them. open() builds the content, binds the channel bar to the processor, creates
 * four buttons per row, each holding one AssignmentSlot, and then loads a bank of AssignmentData
 * entries into the slots. The bank strips and the content share one selector observable; changing
 * it makes dataChanged load the matching bank and redo the layout. close() releases the button
 * controls and empties every list, so the next open builds everything again.
 */
package lorviDex.pages;

import lorviDex.assign.AssignmentData;
import lorviDex.assign.AssignmentSlot;
import lorviDex.binding.IndexBinding;
import lorviDex.channel.ChannelBar;
import lorviDex.controls.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.host.ScreenHost;
import lorviDex.layout.BorderLayout;
import lorviDex.layout.GridLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.WeightedLayout;
import lorviDex.metrics.Dimens;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.session.SessionHost;
import lorviDex.ui.Widget;
import lorviDex.widget.WidgetGroup;
import lorviDex.widget2.ButtonControl;

import java.util.ArrayList;
import java.util.List;

public final class AssignmentsPage extends Screen {
    private AssignmentsContent content;

    public AssignmentsPage(SessionHost sessionHost) {
        // Code 128 is the same code PageFactory.create maps to this class.
        super(sessionHost, 128);
    }

    @Override
    public void open() {
        host.setTitle("Assignments");
        host.setSubtitle(null);
        // Content is built on each open. close() disposes it, which empties the row and slot lists,
        // and drops it, so each open starts with the channel bar and the bank strips.
        if (content == null) {
            content = new AssignmentsContent(host);
        }
        AssignmentsContent c = content;
        ProcessorContext context = machine.processor;
        // The data object is looked up in the processor registry on every open, so applyData and
        // later bank switches read the one current at open time.
        c.data = context.registry.get(AssignmentData.class);
        c.channelBar.bind(context);

        // The top row is filled first, so slots 0–3 are the top buttons and 4–7 the bottom ones;
        // with selector 1 the top row shows entries 8–11 and the bottom row 12–15.
        for (int i = 0; i < 4; i++) {
            c.addRow(c.topRow);
        }
        for (int i = 0; i < 4; i++) {
            c.addRow(c.bottomRow);
        }
        // This must follow both addRow loops, because applyData walks the slot list, which is
        // empty until the buttons exist.
        c.applyData(c.data);
        host.setContent(content);
    }

    @Override
    public void close() {
        if (content != null) content.dispose();
        content = null;
    }

    final static class AssignmentsContent extends WidgetGroup implements ChangeListener {

        AssignmentData data;
        final ChannelBar channelBar;
        final List<Widget> topRow = new ArrayList<Widget>();
        final List<Widget> bottomRow = new ArrayList<Widget>();
        private final List<Control> controls = new ArrayList<Control>();
        private final List<AssignmentSlot> slots =
                new ArrayList<AssignmentSlot>();
        private final ChannelStrip[] bankStrips =
                new ChannelStrip[3];
        /**
         * Shared bank index, starting at 0 so the first open shows entries 0–7; every bank strip
         * binds to it and this group listens on it.
         */
        private Observable<Integer> selector =
                Observables.of(0);

        public AssignmentsContent(ScreenHost sessionComponent) {
            super(sessionComponent);
            channelBar = new ChannelBar(sessionComponent, context.processor);
            addWidget(channelBar);

            bankStrips[0] = new ChannelStrip(sessionComponent, "A");
            bankStrips[1] = new ChannelStrip(sessionComponent, "B");
            bankStrips[2] = new ChannelStrip(sessionComponent, "C");
            for (int i = 0; i < bankStrips.length; i++) {
                ChannelStrip c = bankStrips[i];
                // Each strip binds to the same selector with its own index: 0, 1 or 2.
                c.setBinding(new IndexBinding(
                        selector, i));
                addWidget(c);
            }
            // The listener is registered once the strips are bound, so any selector change reaches
            // dataChanged.
            selector.addListener(this);
        }

        /**
         * One ButtonControl per slot. It is kept in controls so dispose can release it.
         */
        void addRow(List<Widget> list) {
            ButtonControl button =
                    new ButtonControl();
            // Keeping the button in controls lets dispose release it later.
            controls.add(button);
            button.bind(context);
            AssignmentSlot slot = new AssignmentSlot(context);
            slots.add(slot);
            button.getSlots().add(slot);
            Widget buttonView = button.createView(environment);
            buttonView.setSize(Dimens.buttonWidth * 1.25f, Dimens.buttonHeight * 1.25f);
            list.add(buttonView);
            addWidget(buttonView);
        }

        // Each selector position addresses a bank of eight entries
        void applyData(AssignmentData data) {
            // Shifting left by three multiplies by eight: selector 2 gives firstButton 16, so the
            // eight slots take entries 16 through 23 in slot order. entries must hold at least
            // firstButton plus the number of slots.
            int firstButton = selector.get() << 3;
            for (AssignmentSlot slot : slots) {
                slot.setEntry(data.entries[firstButton++]);
            }
        }

        @Override
        public void dispose() {
            // Controls are released before super.dispose, then the row, slot and child lists are
            // emptied, so this content keeps no widget references.
            for (Control control : controls) {
                control.release();
            }
            controls.clear();
            super.dispose();
            children.clear();
            topRow.clear();
            bottomRow.clear();
            slots.clear();
        }

        @Override
        public void layout() {
            BorderLayout params = new BorderLayout(
                    Dimens.gap * 5);

            // The channel bar is as wide as two buttons plus two gaps, and it takes the left side
            // of the border layout.
            channelBar.setWidth(Dimens.buttonWidth * 2 + Dimens.gap * 2);
            params.setLeft(channelBar);

            WeightedLayout rows = new WeightedLayout(2);

            LayoutBuilder top = new GridLayout(4, Dimens.gap);
            top.alignment = 2;
            for (Widget w : topRow) {
                top.add(w);
            }
            rows.add(top.build(), 1f);

            LayoutBuilder bottom = new GridLayout(4, Dimens.gap);
            bottom.alignment = 2;
            for (Widget w : bottomRow) {
                bottom.add(w);
            }
            rows.add(bottom.build(), 1f);

            LayoutBuilder bankLayout = new GridLayout(4, Dimens.gap);
            bankLayout.alignment = 2;
            for (ChannelStrip c : bankStrips) {
                bankLayout.add(c);
            }
            // The bank strip row gets weight 0.5 against 1 for each button row.
            rows.add(bankLayout.build(), 0.5F);

            params.center = rows;
            params.apply(boundsLeft, boundsTop, boundsRight, boundsBottom);
        }

        @Override
        public void dataChanged(Object value, Object sender) {
            // The value and sender arguments are ignored: applyData reads the selector again, then
            // layout places the widgets again.
            applyData(data);
            layout();
        }
    }
}
