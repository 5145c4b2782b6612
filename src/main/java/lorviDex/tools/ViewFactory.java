package lorviDex.tools;

import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.device.DeviceProfile;
import lorviDex.editor.effects.DynamicsEditor;
import lorviDex.effect.Effect;
import lorviDex.gui.GuiHost;
import lorviDex.observable.Observable;
import lorviDex.processing.ProcessingSection;
import lorviDex.processor.ProcessorContext;
import lorviDex.tree.DataNode;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.views.ScreenView;
import lorviDex.widget.RingDial;

/**
 * The contents of the slot screens, made from the parts of the session's device profile: the gate
 * and compressor editors (its binders); the main view (header, the two curves, settings, main bus);
 * the config view (header, settings); and the values of a part of the channel as dials and
 * switches (the EQ, the sends).
 */
public final class ViewFactory {

    private ViewFactory() {
    }

    public static ScreenView createGateView(GuiHost host) {
        return new EditorView(host, true);
    }

    public static ScreenView createCompressorView(GuiHost host) {
        return new EditorView(host, false);
    }

    public static ScreenView createMainView(GuiHost host) {
        DeviceProfile p = profile(host);
        return new PanelsView(host, p.createSender(host), p.createReceiver(host), (Widget) p.createLayout(host),
                (Widget) p.createSettings(host), (Widget) p.createStatus(host));
    }

    public static ScreenView createConfigView(GuiHost host) {
        DeviceProfile p = profile(host);
        return new PanelsView(host, null, null, (Widget) p.createLayout(host), (Widget) p.createSettings(host));
    }

    public static ScreenView createValuesView(GuiHost host, String... prefixes) {
        return new ValuesView(host, prefixes);
    }

    private static DeviceProfile profile(GuiHost host) {
        return (DeviceProfile) host.view.getSpec();
    }

    static final class EditorView extends ScreenView {
        private final boolean gate;
        private final DynamicsEditor editor;

        EditorView(GuiHost host, boolean gate) {
            super(host);
            this.gate = gate;
            editor = (DynamicsEditor) (gate ? profile(host).createEditorBinder() : profile(host).createViewBinder())
                    .create(host);
            addChild(editor);
        }

        @Override
        public void bind(AppContext slot, ProcessorContext<?> rack) {
            Effect e = gate ? slot.gate : slot.dynamics;
            editor.detach();
            editor.setVisible(e != null);
            if (e != null) {
                editor.bind(e, slot, rack);
            }
        }

        @Override
        public void relayout() {
            float p = Dimens.padding;
            editor.setBounds(x + p, y + p, width - 2 * p, Math.min(height - 2 * p, width / 2.5f));
        }
    }

    /** The curves side by side, then the panels one below the other (the last two side by side). */
    static final class PanelsView extends ScreenView {
        private final ProcessingSection gateCurve;
        private final ProcessingSection compCurve;
        private final Widget[] panels;

        PanelsView(GuiHost host, ProcessingSection gateCurve, ProcessingSection compCurve, Widget... panels) {
            super(host);
            this.gateCurve = gateCurve;
            this.compCurve = compCurve;
            this.panels = panels;
            for (Widget w : panels) {
                addChild(w);
            }
            if (gateCurve != null) {
                addChild(gateCurve);
                addChild(compCurve);
            }
        }

        @Override
        public void bind(AppContext slot, ProcessorContext<?> rack) {
            for (Widget w : panels) {
                w.detach();
                ((lorviDex.layouts.Layout) w).bind(slot, rack);
            }
            bindCurve(gateCurve, slot.gate, rack);
            bindCurve(compCurve, slot.dynamics, rack);
            relayout();
        }

        private static void bindCurve(ProcessingSection curve, Effect e, ProcessorContext<?> rack) {
            if (curve != null) {
                curve.setVisible(e != null);
                if (e != null) {
                    curve.bind(e, rack);
                    curve.refresh();
                }
            }
        }

        @Override
        public void relayout() {
            float p = Dimens.padding;
            float w = width - 2 * p;
            float top = y + p;
            panels[0].setBounds(x + p, top, w, Dimens.rowHeight * 3);
            top += Dimens.rowHeight * 3 + p;
            if (gateCurve != null) {
                float side = Math.min(w / 2f, (height - (top - y)) / 2f);
                gateCurve.setBounds(x + p, top, side, side);
                compCurve.setBounds(x + 2 * p + side, top, side, side);
                top += side + p;
            }
            float half = panels.length > 2 ? w / 2f : w;
            for (int i = 1; i < panels.length; i++) {
                panels[i].setBounds(x + p + (i - 1) * half, top, half - p, y + height - top - p);
            }
        }
    }

    /** A dial for each number value and a switch for each on/off value, in rows. */
    static final class ValuesView extends ScreenView {
        private final String[] prefixes;

        ValuesView(GuiHost host, String[] prefixes) {
            super(host);
            this.prefixes = prefixes;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void bind(AppContext slot, ProcessorContext<?> rack) {
            release();
            children.clear();
            for (DataNode n : slot.rootNode.children) {
                for (String prefix : prefixes) {
                    if (n.isLeaf() && n.name.startsWith(prefix)) {
                        Object v = ((Observable<?>) n.source).get();
                        if (v instanceof Float) {
                            RingDial d = new RingDial(gui);
                            d.bindWithLabel((Observable<Float>) n.source, n.name.substring(n.name.indexOf('/') + 1));
                            addChild(d);
                        } else if (v instanceof Boolean) {
                            ChannelStrip s = new ChannelStrip(gui, n.name.substring(n.name.indexOf('/') + 1));
                            s.bind((Observable<Boolean>) n.source);
                            addChild(s);
                        }
                    }
                }
            }
            relayout();
        }

        @Override
        public void relayout() {
            int cols = 6;
            float w = width / cols;
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setBounds(x + i % cols * w, y + i / cols * Dimens.dialHeight, w - Dimens.padding,
                        Dimens.dialHeight - Dimens.padding);
            }
        }
    }
}
