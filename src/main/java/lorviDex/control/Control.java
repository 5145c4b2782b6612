/*
 * Base of every item a custom layout can hold. create maps a saved id to a subclass, and loadState
 * and saveState move its cells, text, margin, range, boldness and slot to and from a ConfigNode.
 * attach builds its widget for a Controller: ControlLayout supplies one inside a layout, while
 * bind makes one with no layers for a control on its own page. createView wraps the widget in a
 * view that rebuilds it whenever the first slot assignment, if Observable, reports a change. Slot
 * resolves the parameter shown from that assignment or from the saved channel, kind and path.
 */
package lorviDex.control;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.config.ConfigNode;
import lorviDex.editor.ControlEditor;
import lorviDex.font.TextStyle;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;
import lorviDex.scene.Scene;
import lorviDex.ui.Widget;
import lorviDex.widget2.*;

/**
 * An item of a custom layout, created by its saved id ({@link #create}): its cells on the layout
 * grid (x, y, w, h), its slot (the console parameter it is assigned to), its text ("[label]" and
 * "[value]" stand for the slot's), and the widget it builds once the layout's controller is set.
 */
public abstract class Control {

	/**
	 * Set by attach or bind. While null, isActive is false and Slot.getParameter returns null.
	 */
	protected Controller context;
	/**
	 * The widget from the last attach; null before attach and after detach.
	 */
	protected Widget widget;
	protected final Slot slot = new Slot();
	protected String textTemplate = "[label]";
	/** Space around the widget, in half units. */
	protected int margin = 2;
	/** The part of the parameter's range (0..1) a knob or slider covers. */
	protected float minValue = 0f;
	protected float maxValue = 1f;
	protected TextStyle textSettings = TextStyle.NORMAL;
	/**
	 * Empty until loadState runs, so cell() reads 0 and saveState writes no cells before then.
	 */
	private final ConfigNode cells = new ConfigNode();
	/**
	 * Only the first entry is ever read, by Slot.getAssignment; getSlots hands out this list
	 * itself.
	 */
	private final List<SlotAssignment> slots = new ArrayList<>();

	/**
	 * Returns a new, unloaded control, or null for an unknown id; ControlLayout then tries the id
	 * as a panel type.
	 */
	public static Control create(String id) {
		switch (id) {
			case "bg": return new BackgroundControl();
			case "lbl": return new LabelControl();
			case "btn": return new ButtonControl();
			case "knb": return new KnobControl();
			case "slider": return new SliderControl();
			case "spn": return new SelectionControl();
			case "layerBar": return new LayerBarControl();
			case "meterbar": return new MeterBridgeControl();
			case "mixer": return new MixerControl();
			case "sofButtonList": return new SendsListControl();
			case "sofBar": return new SidebarControl();
			default: return null;
		}
	}

	/**
	 * A key missing from state keeps its current value, so a second load layers over the first.
	 */
	public void loadState(ConfigNode state) {
		for (String key : new String[] { "x", "y", "w", "h" }) {
			// Takes the saved cell, else the value already held, else 0 for x and y and 1 for w
			// and h. A fresh control given only "x": 3 ends at x 3, y 0, w 1, h 1.
			cells.put(key, state.getInt(key, cells.getInt(key, "xy".contains(key) ? 0 : 1)));
		}
		textTemplate = state.get("text", textTemplate);
		margin = state.get("margin", margin);
		minValue = state.get("min", minValue);
		maxValue = state.get("max", maxValue);
		// Rebuilt on every load with false as default, so a state without "bold" resets the style
		// to NORMAL.
		textSettings = state.get("bold", false) ? TextStyle.BUTTON : TextStyle.NORMAL;
		Object ch = state.get("ch");
		// A numeric ch is a channel index and a string ch a kind name. The other field is cleared,
		// so an absent ch leaves channel -1 and kind null, meaning the path is a console address.
		slot.channel = ch instanceof Number ? ((Number) ch).intValue() : -1;
		slot.kind = ch instanceof String ? (String) ch : null;
		slot.path = state.get("param", (String) null);
	}

	/**
	 * Writes the id, the cells loaded so far and the text settings; the slot is written only when
	 * it has a path.
	 */
	public ConfigNode saveState() {
		ConfigNode state = new ConfigNode();
		state.put("id", getId());
		for (String key : cells.keys()) {
			state.put(key, cells.get(key));
		}
		state.put("text", textTemplate).put("margin", margin).put("min", minValue).put("max", maxValue);
		state.put("bold", textSettings == TextStyle.BUTTON);
		if (slot.path != null) {
			// A kind is saved in place of the index, so loading back gives that kind with channel
			// -1.
			state.put("ch", slot.kind != null ? slot.kind : (Object) slot.channel).put("param", slot.path);
		}
		return state;
	}

	/** The grid cell or span (x, y, w, h) of the control. */
	public int cell(String key) {
		return cells.getInt(key, 0);
	}

	/** Builds the widget for a layout's controller; it is kept until detach. */
	public Widget attach(Controller controller, Scene scene) {
		// context is set before createWidget so a subclass can reach the controller while
		// building. refreshWidget(true) then enables the widget only if the controller has a
		// console.
		context = controller;
		widget = createWidget(scene);
		refreshWidget(true);
		return widget;
	}

	public void detach() {
		if (widget != null) {
			// A second detach finds no widget and does nothing.
			widget.dispose();
			widget = null;
		}
	}

	/** Binds the control to a page of its own (not a layout): no layers. */
	public void bind(AppContext page) {
		// No pager is passed, so getChannelList is null for a control bound this way.
		context = new Controller(page, null);
	}

	/**
	 * The view for the bound page: it holds the control's widget and makes it again whenever the
	 * slot's assignment (an Observable one) tells of a change.
	 */
	public Widget createView(Scene scene) {
		// Uses whatever context is set; call bind first, or the widget is built with a null
		// context and stays disabled.
		view = new AssignedView(scene);
		return view;
	}

	public void release() {
		if (view != null) {
			// Listening stops before detach; otherwise a change arriving later would make rebuild
			// attach a new widget.
			view.stop();
			view = null;
		}
		detach();
	}

	private AssignedView view;

	/** Holds the widget of a control outside a layout and follows the slot's assignment. */
	private final class AssignedView extends lorviDex.view.View implements lorviDex.observable.ChangeListener<Object> {
		private final Scene scene;
		private final lorviDex.observable.Observable<?> source;

		AssignedView(Scene scene) {
			super(scene);
			this.scene = scene;
			SlotAssignment a = slot.getAssignment();
			// The assignment is read once here, so entries added to getSlots later are not
			// followed.
			source = a instanceof lorviDex.observable.Observable ? (lorviDex.observable.Observable<?>) a : null;
			if (source != null) {
				source.addListener(this);
			}
			// The first widget is built at once; layout later gives it the view's real bounds.
			rebuild();
		}

		private void rebuild() {
			// The old widget leaves the view before detach disposes it; a fresh one is then
			// attached and given the view's current bounds.
			if (Control.this.widget != null) {
				removeChild(Control.this.widget);
			}
			Control.this.detach();
			addChild(attach(Control.this.context, scene));
			Control.this.widget.setBounds(x, y, width, height);
		}

		void stop() {
			if (source != null) {
				source.removeListener(this);
			}
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			rebuild();
		}

		@Override
		public void layout() {
			if (Control.this.widget != null) {
				Control.this.widget.setBounds(x, y, width, height);
			}
		}
	}

	/** Where the slot's parameter comes from instead of the saved one: the first entry, if any. */
	public List<SlotAssignment> getSlots() {
		// Returns the live list: adding to it changes which parameter the slot resolves.
		return slots;
	}

	public abstract ControlEditor createEditor(Scene scene);

	public abstract Widget createWidget(Scene scene);

	/**
	 * Enabled only when asked to be and a console is present; with no widget nothing happens.
	 */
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
	public int getType() {
		return 1;
	}

	public abstract String getId();

	public abstract String getDisplayName();

	public abstract String getGroup();

	/** The kinds of parameter a slot takes: 0 none, 1 switch, 2 level, 4 choice. */
	public abstract int[] getInputTypes();

	public abstract int getSlotCount();

	/** 1 across, 2 upright; 0 follows the shape of the control's cells. */
	protected int resolveOrientation(int orientation, Scene scene) {
		// With orientation 0, a control 2 wide and 4 high is upright (2), while a square one lies
		// across (1).
		return orientation != 0 ? orientation : cell("h") > cell("w") ? 2 : 1;
	}

	/**
	 * Numbers go through the scale, normalized then formatted; booleans become On or Off; anything
	 * else goes through String.valueOf, so null becomes "null". Without a parameter, both
	 * placeholders become empty.
	 */
	protected String getLabelText() {
		Parameter<?> p = slot.getParameter();
		String value = "";
		if (p != null) {
			Object v = p.get();
			ParameterScale scale = p.getScale();
			value = scale != null && v instanceof Number ? scale.formatValue(scale.toNormalized(((Number) v).floatValue()))
					: v instanceof Boolean ? ((Boolean) v ? "On" : "Off") : String.valueOf(v);
		}
		return textTemplate.replace("[label]", p == null ? "" : slot.label(p)).replace("[value]", value);
	}

	/** A source of a slot's channel and path that may change (an Observable telling when). */
	public interface SlotAssignment {
		int getChannel();

		String getPath();
	}

	/**
	 * The parameter of a control: a path below a channel ("mix/fader" of channel 3, or of the first
	 * channel of a kind such as "MAIN"), or with no channel (-1) a console address; an assignment
	 * overrides them.
	 */
	public final class Slot {

		/**
		 * Public and mutable; the first assignment in slots, when present, overrides all three.
		 */
		public int channel = -1;
		public String kind;
		public String path;

		/** The assignment the slot follows, or null. */
		public SlotAssignment getAssignment() {
			return slots.isEmpty() ? null : slots.get(0);
		}

		/** The parameter on the layout's console, or null. */
		public Parameter<?> getParameter() {
			SlotAssignment a = getAssignment();
			ProcessorContext<?> pc = context == null ? null : context.getProcessorContext();
			// Without an assignment, the channel is the first one of the saved kind, else the
			// saved index. For example, kind "MAIN" on a console whose first MAIN channel is 5
			// gives 5.
			int channel = a == null ? index(pc) : a.getChannel();
			String path = a == null ? this.path : a.getPath();
			// A channel past the console's last one also gives null. A negative channel skips the
			// channel prefix, so the path is looked up as a full console address.
			if (pc == null || path == null || channel >= pc.channels.length) {
				return null;
			}
			// The root address, a slash and the path make the key; a hit that is not a Parameter
			// also gives null.
			Object p = pc.parameters.lookup(channel < 0 ? path : pc.channels[channel].rootNode.address + "/" + path);
			return p instanceof Parameter ? (Parameter<?>) p : null;
		}

		private int index(ProcessorContext<?> pc) {
			// Compares the enum constant's name exactly. With no match, no kind or no console, the
			// saved index is used, which is -1 after a kind was loaded.
			for (int i = 0; kind != null && pc != null && i < pc.channels.length; i++) {
				if (pc.channels[i].kind.name().equals(kind)) {
					return i;
				}
			}
			return channel;
		}

		/**
		 * Only called once getParameter has found a parameter, so context and its console are set.
		 * The name is the scale's name, else the path, prefixed by the channel's string form and a
		 * space when there is a channel.
		 */
		String label(Parameter<?> p) {
			SlotAssignment a = getAssignment();
			String name = p.getScale() != null ? p.getScale().name() : a == null ? path : a.getPath();
			int ch = a == null ? index(context.getProcessorContext()) : a.getChannel();
			return ch < 0 ? name : context.getProcessorContext().channels[ch] + " " + name;
		}
	}
}
