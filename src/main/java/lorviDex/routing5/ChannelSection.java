/*
 * Builds a channel view from three child sections: a dynamics block holding one toggle strip, a
 * level meter and a pan control. bind passes the app context to each of them. The dynamics block
 * is shown only when the context's dynamics object is a DynamicsEffect. The meter hides itself
 * when the context has no signal source.
 */
package lorviDex.routing5;

import lorviDex.context.AppContext;
import lorviDex.component.CompositeSection;
import lorviDex.component.Section;
import lorviDex.controls.ChannelStrip;
import lorviDex.decor.Background;
import lorviDex.detector.Detector;
import lorviDex.detector.LevelDetector;
import lorviDex.dynamics.DynamicsEffect;
import lorviDex.layout.TitledFrame;
import lorviDex.meter.LevelMeter;
import lorviDex.node.Node;
import lorviDex.pan.PanSection;
import lorviDex.panel.SectionPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ViewContext;
import lorviDex.section.ContentSection;
import lorviDex.label.Label;
import lorviDex.ui.ClickListener;

public final class ChannelSection extends SectionPanel {
    /**
     * Field initializers run after super(env) returns, so they see the viewContext the superclass
     * has already set.
     */
    private final LevelMeterSection levelSection = new LevelMeterSection(viewContext);
    private final PanSection panSection = new PanSection(
            viewContext);
    private final ProcessorSection processorSection;

    public ChannelSection(ViewContext env) {
        super(env);
        processorSection = new ProcessorSection(viewContext);
        // The processor context comes from the shared app object, not from the ViewContext
        // argument.
        processorContext = app.processor;
        // Children are added in the order processor, level, pan; getSections below uses a
        // different order.
        addChild(processorSection);
        addChild(levelSection);
        addChild(panSection);
    }

    @Override
    public final void bind(AppContext appContext, ProcessorContext<?> context) {
        
        super.bind(appContext, context);
        // Any other dynamics type, including null, fails instanceof and hides the whole processor
        // block without binding its strip.
        if (appContext.dynamics instanceof DynamicsEffect) {
            // The strip binds to the effect's postEq field even though the strip is labelled "Pre
            // EQ".
            processorSection.preEqStrip.bind(((DynamicsEffect) appContext.dynamics).postEq);
            processorSection.setVisible(true);
        } else {
            processorSection.setVisible(false);
        }
        
        // The meter section is bound through bindSection rather than bind, with the same app and
        // processor context.
        levelSection.bindSection(appContext, context);
        panSection.bind(appContext.inputStage);
    }

    @Override
    public final Section[] getSections() {
        // Returns four entries; commonSection comes from the superclass and is not one of the
        // three children added here.
        return new Section[]{levelSection, panSection, commonSection, processorSection};
    }

    
    /**
     * Deliberately empty, so any config listener passed in is dropped.
     */
    @Override
    public final void setConfigListener(ClickListener listener) {
    }

    
    /**
     * Wraps a LevelMeter as its content; bind casts content back to LevelMeter, which holds
     * because createContent builds one.
     */
    static final class LevelMeterSection extends ContentSection {
        public LevelMeterSection(ViewContext env) {
            super(env);
        }

        @Override
        public final void bind(AppContext appContext, ProcessorContext context) {
            // With no source the meter is hidden and no detector lookup takes place.
            if (appContext.signal.source != null) {
                // The LevelDetector is looked up by class in the processor context's services, and
                // only the first entry of sources() is metered.
                Detector trackDetector = (LevelDetector) context.services.get(LevelDetector.class);
                ((LevelMeter) content).bind(appContext.signal.sources()[0],
                        trackDetector.meterData, trackDetector);
            } else {
                ((LevelMeter) content).setVisible(false);
            }
        }

        @Override
        public final Section createContent(ViewContext env) {
            return new LevelMeter(env);
        }
    }

    
    /**
     * Dynamics block: a background header, a "Dynamics" label and a single inverted toggle strip,
     * arranged by a TitledFrame.
     */
    static final class ProcessorSection extends CompositeSection {
        private final Label dynamicsLabel = new Label(viewContext, "Dynamics");
        private final Background header;
        final ChannelStrip preEqStrip = new ChannelStrip(viewContext, "Pre EQ");

        public ProcessorSection(ViewContext env) {
            super(env);

            header = new Background(viewContext);
            addChild(header);
            addChild(dynamicsLabel);
            addChild(preEqStrip);

            // Inversion is set after the strip is added as a child.
            preEqStrip.inverted = true;
        }

        @Override
        public final Node buildLayout() {
            // The label serves as the title, the header as the frame background and the strip as
            // the body.
            return new TitledFrame(dynamicsLabel, header, preEqStrip).build();
        }
    }

}
