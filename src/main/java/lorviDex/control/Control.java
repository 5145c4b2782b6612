package lorviDex.control;

import lorviDex.config.ConfigNode;
import lorviDex.editor.ControlEditor;
import lorviDex.font.TextStyle;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;

/**
 * An item of a custom layout: its cell and span on the layout grid, its slot (the console
 * parameter it is assigned to), its text, and the widget it shows. It is created by its saved id
 * ({@link #create}), reads and writes its state as a ConfigNode, and builds its widget once the
 * layout's controller is set.
 */
public abstract class Control {

    /** The layout's grid cell and span. */
    public int column;
    public int row;
    public int columns = 1;
    public int rows = 1;
    protected Controller context;
    protected Widget widget;
    protected final Slot slot = new Slot();
    /** The text shown: [label] and [value] stand for the slot's name and value. */
    protected String textTemplate = "[label]";
    /** Space around the widget in half units. */
    protected int margin = 2;
    /** The part of the parameter's range (0..1) a knob or slider covers. */
    protected float minValue = 0f;
    protected float maxValue = 1f;
    protected TextStyle textSettings = TextStyle.NORMAL;

    /** A new control of a saved id, or null for an unknown id. */
    public static Control create(String id) {
        switch (id) {
            case "bg": return new lorviDex.widget2.BackgroundControl();
            case "lbl": return new lorviDex.widget2.LabelControl();
            case "btn": return new lorviDex.widget2.ButtonControl();
            case "knb": return new lorviDex.widget2.KnobControl();
            case "slider": return new lorviDex.widget2.SliderControl();
            case "spn": return new lorviDex.widget2.SelectionControl();
            case "layerBar": return new lorviDex.widget2.LayerBarControl();
            case "meterbar": return new lorviDex.widget2.MeterBridgeControl();
            case "mixer": return new lorviDex.widget2.MixerControl();
            case "sofButtonList": return new lorviDex.widget2.SendsListControl();
            case "sofBar": return new lorviDex.widget2.SidebarControl();
            default: return null;
        }
    }

    public void loadState(ConfigNode state) {
        column = state.get("x", column);
        row = state.get("y", row);
        columns = state.get("w", columns);
        rows = state.get("h", rows);
        textTemplate = state.get("text", textTemplate);
        margin = state.get("margin", margin);
        minValue = state.get("min", minValue);
        maxValue = state.get("max", maxValue);
        textSettings = state.get("bold", false) ? TextStyle.BUTTON : TextStyle.NORMAL;
        slot.channel = state.get("ch", -1);
        slot.path = state.get("param", (String) null);
    }

    public ConfigNode saveState() {
        ConfigNode state = new ConfigNode();
        state.put("id", getId());
        state.put("x", column).put("y", row).put("w", columns).put("h", rows);
        state.put("text", textTemplate).put("margin", margin).put("min", minValue).put("max", maxValue);
        state.put("bold", textSettings == TextStyle.BUTTON);
        if (slot.path != null) {
            state.put("ch", slot.channel).put("param", slot.path);
        }
        return state;
    }

    /** Builds the widget for a layout's controller; the widget is kept until detach. */
    public Widget attach(Controller controller, Scene scene) {
        context = controller;
        widget = createWidget(scene);
        refreshWidget(true);
        return widget;
    }

    public void detach() {
        if (widget != null) {
            widget.dispose();
            widget = null;
        }
    }

    public Widget getWidget() {
        return widget;
    }

    public abstract ControlEditor createEditor(Scene scene);

    public abstract Widget createWidget(Scene scene);

    /** Shows the widget as usable or not. */
    public void refreshWidget(boolean enabled) {
        if (widget != null) {
            widget.setEnabled(enabled && isActive());
        }
    }

    /** A control works while its layout has a console. */
    public boolean isActive() {
        return context != null && context.getProcessorContext() != null;
    }

    /** 1 for a control that shows its slot's value, 0 for one that does not. */
    public abstract int getType();

    public abstract String getId();

    public abstract String getDisplayName();

    public abstract String getGroup();

    /** The kinds of parameter a slot takes: 0 none, 1 switch, 2 level, 4 choice. */
    public abstract int[] getInputTypes();

    public abstract int getSlotCount();

    /** 1 across, 2 upright; 0 follows the shape of the control's cells. */
    protected int resolveOrientation(int orientation, Scene scene) {
        if (orientation != 0) {
            return orientation;
        }
        return rows > columns ? 2 : 1;
    }

    /** The text template with the slot's name and value filled in. */
    protected String getLabelText() {
        Parameter<?> p = slot.getParameter();
        String label = slot.path == null ? "" : slot.label();
        String value = "";
        if (p != null) {
            Object v = p.get();
            ParameterScale scale = p.getScale();
            value = scale != null && v instanceof Number
                    ? scale.formatValue(scale.toNormalized(((Number) v).floatValue()))
                    : v instanceof Boolean ? ((Boolean) v ? "On" : "Off") : String.valueOf(v);
        }
        return textTemplate.replace("[label]", label).replace("[value]", value);
    }

    /**
     * The parameter a control is assigned to: a path below a channel ("mix/fader" of channel 3),
     * or with no channel (-1) a whole console address.
     */
    public final class Slot {

        public int channel = -1;
        public String path;

        /** The parameter on the layout's console, or null when unassigned or not there. */
        public Parameter<?> getParameter() {
            ProcessorContext<?> pc = context == null ? null : context.getProcessorContext();
            if (pc == null || path == null || channel >= pc.channels.length) {
                return null;
            }
            String address = channel < 0 ? path : pc.channels[channel].rootNode.address + "/" + path;
            Object p = pc.parameters.lookup(address);
            return p instanceof Parameter ? (Parameter<?>) p : null;
        }

        /** The channel's name and the parameter's (its scale's name, else the path). */
        String label() {
            Parameter<?> p = getParameter();
            String name = p != null && p.getScale() != null ? p.getScale().name() : path;
            ProcessorContext<?> pc = context.getProcessorContext();
            return channel < 0 || pc == null ? name : pc.channels[channel] + " " + name;
        }
    }

    /** Slots given from outside a layout (a console's assignable buttons); the first one is used. */
    private final java.util.List<SlotAssignment> assignments = new java.util.ArrayList<>();
    private ControlView view;

    public java.util.List<SlotAssignment> getSlots() {
        return assignments;
    }

    /** Works outside a layout, with the console of a page. */
    public void bind(lorviDex.app.AppContext page) {
        context = new Controller(page, null);
    }

    /** The control's widget outside a layout: made again whenever the assigned slot changes. */
    public Widget createView(Scene scene) {
        view = new ControlView(scene);
        view.rebuild();
        return view;
    }

    /** Drops the view and stops following the assigned slot. */
    public void release() {
        if (view != null) {
            for (SlotAssignment a : assignments) {
                a.removeListener(view);
            }
            view.dispose();
            view = null;
        }
        detach();
    }

    /** A parameter given to the slot from outside; it tells its listeners when it changes. */
    public interface SlotAssignment extends lorviDex.observable.Observable<Object> {

        /** The channel of the parameter, -1 for a whole console address. */
        int getChannel();

        /** The parameter's path below the channel, or null for none. */
        String getPath();
    }

    /** Holds the control's widget and makes it again for the slot assigned now. */
    private final class ControlView extends lorviDex.view.View implements lorviDex.observable.ChangeListener<Object> {
        private final Scene scene;

        ControlView(Scene scene) {
            super(scene);
            this.scene = scene;
            for (SlotAssignment a : assignments) {
                a.addListener(this);
            }
        }

        void rebuild() {
            if (!assignments.isEmpty()) {
                slot.channel = assignments.get(0).getChannel();
                slot.path = assignments.get(0).getPath();
            }
            if (widget != null) {
                removeChild(widget);
                widget.dispose();
            }
            widget = createWidget(scene);
            refreshWidget(true);
            addChild(widget);
            widget.setBounds(x, y, width, height);
        }

        @Override
        public void dataChanged(Object value, Object sender) {
            rebuild();
        }

        @Override
        public void layout() {
            if (widget != null) {
                widget.setBounds(x, y, width, height);
            }
        }
    }
}
