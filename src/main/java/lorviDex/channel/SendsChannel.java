/*
 * Channel panel type "channelSends" backed by SendsProcessor, a panel holding one SendsPanel sized
 * to the scale steps of the bound context. bind fetches the steps, rebuilds the SendsPanel when
 * the count changes, and rebinds it. layout may run before bind, so it creates a zero-step panel
 * when none exists and then gives it the full bounds. The selection and meter callbacks do
 * nothing.
 */
package lorviDex.channel;

import lorviDex.processor.ProcessorContext;
import lorviDex.context.AppContext;
import lorviDex.display.Meter;
import lorviDex.gui.Gui;
import lorviDex.panel.ProcessorPanel;
import lorviDex.scale.ScaleStep;
import lorviDex.sends.SendsPanel;

public final class SendsChannel extends AbstractChannel {
    @Override
    public final String getId() {
        return "channelSends";
    }

    @Override
    public final String getName() {
        return "Sends";
    }

    @Override
    protected final ProcessorPanel createProcessor(Gui ctx) {
        return new SendsProcessor(ctx);
    }

    static final class SendsProcessor extends ProcessorPanel implements SendsPanel.Listener {
        private SendsPanel processor;

        SendsProcessor(Gui ctx) {
            super(ctx);
        }

        @Override
        public final void bind(AppContext ctx, ProcessorContext<?> config) {
            ScaleStep[] steps;
            if (!ctx.hasScale()) {
                // Without a scale there are zero steps, so a panel that previously had children is
                // rebuilt empty.
                steps = new ScaleStep[] {};
            } else {
                steps = ctx.scale.getSteps(config);
            }
            // Rebuild the panel when the number of steps changed
            boolean init = processor == null;
            if (processor != null) {
                // Relies on the SendsPanel having one child per step. For example, 4 children and
                // 6 steps trigger a rebuild.
                if (processor.children.size() != steps.length) {
                    // Removes the old SendsPanel from this panel before the replacement is added.
                    children.clear();
                    init = true;
                }
            }

            if (init) {
                processor = new SendsPanel(gui, steps.length, this);
                processor.labelsVisible = false;
                addChild(processor);
            }
            // Runs on every bind, not only after a rebuild, so the values track the new context.
            processor.bind(config, ctx, steps, 0);

            // A rebuilt panel has no bounds yet. It is laid out now only if this panel is already
            // sized; otherwise the first layout call sizes it.
            if (init && width > 0) {
                layout();
            }
        }

        @Override
        public final void onChannelSelected(int channel) {

        }

        @Override
        public final void onMeterChanged(Meter meter) {
        }

        @Override
        public final void layout() {
            // Placeholder for a layout that comes before any bind; the next bind with at least one
            // step sees a mismatched count and replaces it.
            if (processor == null) {
                processor = new SendsPanel(gui, 0, this);
                addChild(processor);
            }
            processor.setBounds(x, y, width, height);
        }
    }
}
