/*
 * Provides the three-slot button control, which builds a ChannelStrip bound to its slot, and holds
 * the static table of named colour styles that buttons, backgrounds and their editors select by
 * integer key. Style, behaviour and label visibility are stored under "style", "behave" and
 * "showLabel" and are applied to the strip each time createWidget runs. refreshWidget lets the
 * base class refresh first, then sets the strip's active flag from isActive, which also requires
 * any bound parameter to be enabled. The style table is filled lazily by the first getStates call
 * that finds it empty.
 */
package lorviDex.widget2;

import java.util.HashMap;
import java.util.Map;

import lorviDex.binding.SlotBinding;
import lorviDex.controls.ChannelStrip;
import lorviDex.colors.ColorUtil;
import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.editor.ButtonEditor;
import lorviDex.editor.ControlEditor;
import lorviDex.param.Parameter;
import lorviDex.scene.Scene;
import lorviDex.style.NamedButtonStyle;
import lorviDex.style.StateColors;
import lorviDex.theme.Palette;
import lorviDex.ui.Widget;

public final class ButtonControl extends Control
{
	/**
	 * Shared by every instance and by BackgroundControl; it stays empty until getStates fills it,
	 * so read it only through that method.
	 */
	private static final Map<Integer, NamedButtonStyle<Float>> buttonStates;
	private int             style;
	private int             behavior;
	private boolean         showLabel;
	
	public ButtonControl()
	{
		style = 0;
		behavior = 0;
		showLabel = true;
		// Label and value go on separate lines, which fits the two-line limit set in createWidget.
		textTemplate = "[label]\n[value]";
	}
	
	@Override
	public void loadState(ConfigNode state)
	{
		super.loadState(state);
		style = state.get("style", style);
		// The stored key is "behave", not the field name; saveState writes the same key, and both
		// must change together or saved behaviour is lost.
		behavior = state.get("behave", behavior);
		showLabel = state.get("showLabel", showLabel);
	}
	
	@Override
	public ConfigNode saveState()
	{
		ConfigNode d = super.saveState();
		d.put("style", style);
		d.put("behave", behavior);
		d.put("showLabel", showLabel);
		return d;
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new ButtonEditor(scene, getStates());
	}
	
	@Override
	public void refreshWidget(boolean enabled)
	{
		super.refreshWidget(enabled);
		// The base refresh always runs, but before a widget exists there is no strip to mark
		// active.
		if (widget == null)
		{
			return;
		}
		
		((ChannelStrip) widget).setActive(isActive());
	}
	
	@Override
	public boolean isActive()
	{
		if (!super.isActive())
		{
			return false;
		}
		Parameter binding = slot.getParameter();
		// An unbound slot keeps the button active; a bound parameter must also be enabled.
		return binding == null || binding.isEnabled();
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		ChannelStrip strip = new ChannelStrip(scene, getLabelText());
		// The local variable shadows the field, hence ButtonControl.this.style; an index missing
		// from the table gives null and the strip keeps its default style.
		NamedButtonStyle<Float> style = ButtonControl.getStates().get(ButtonControl.this.style);
		if (style != null)
		{
			strip.setStyle(style);
		}
		strip.bind(new SlotBinding(slot));
		if (ButtonControl.this.showLabel)
		{
			strip.setTextSettings(textSettings);
		}
		else
		{
			// With the label hidden, the text settings are never applied to the strip.
			strip.getLabel().setActive(false);
		}
		strip.setBehavior(ButtonControl.this.behavior);
		// Applied in both branches, so the label is capped at two lines even when inactive.
		strip.getLabel().maxLines = 2;
		return strip;
	}
	
	@Override
	public String getId()
	{
		return "btn";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Button";
	}
	
	@Override
	public String getGroup()
	{
		return "General";
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {1};
	}
	
	@Override
	public int getSlotCount()
	{
		return 3;
	}
	
	/**
	 * Callers receive the live map, so any entry they put or remove changes it for every control
	 * and editor. Keys 0 to 7 are inserted out of order, with Yellow under 2 after Blue and Green;
	 * stored style indexes refer to these keys, so existing keys must not be renumbered.
	 */
	public static Map<Integer, NamedButtonStyle<Float>> getStates()
	{
		Map<Integer, NamedButtonStyle<Float>> m = buttonStates;
		if (m.size() == 0)
		{
			m.put(0, new NamedButtonStyle<>("Regular", Widget.Styles.regular.released, Widget.Styles.regular.pressed));
			m.put(1, new NamedButtonStyle<>("Red", Widget.Styles.red.released, Widget.Styles.red.pressed));
			// Each custom style pairs a darker released fill with the palette colour when pressed,
			// borrowing accent, and here also border, from the regular released style.
			m.put(3, new NamedButtonStyle<>("Blue",
				new StateColors<>(Float.valueOf(ColorUtil.rgb(0x11, 0x29, 0x59)), Widget.Styles.regular.released.border, Widget.Styles.regular.released.accent),
				new StateColors<>(Float.valueOf(ColorUtil.pack(Palette.blue)), Widget.Styles.regular.released.border, Widget.Styles.regular.released.accent)));
			m.put(4, new NamedButtonStyle<>("Green",
				new StateColors<>(Float.valueOf(ColorUtil.rgb(0x1b, 0x59, 0x11)), Widget.Styles.regular.released.border, Widget.Styles.regular.released.accent),
				new StateColors<>(Float.valueOf(ColorUtil.pack(Palette.green)), Widget.Styles.regular.released.border, Widget.Styles.regular.released.accent)));
			m.put(2, new NamedButtonStyle<>("Yellow", Widget.Styles.yellow.released, Widget.Styles.yellow.pressed));
			// Magenta, Cyan and White use a black border in both states instead of the regular
			// border.
			float black = ColorUtil.rgb(0, 0, 0);
			m.put(5, new NamedButtonStyle<>("Magenta",
				new StateColors<>(Float.valueOf(ColorUtil.rgb(0x5b, 0x27, 0x56)), black, Widget.Styles.regular.released.accent),
				new StateColors<>(Float.valueOf(ColorUtil.pack(Palette.magenta)), black, Widget.Styles.regular.released.accent)));
			m.put(6, new NamedButtonStyle<>("Cyan",
				new StateColors<>(Float.valueOf(ColorUtil.rgb(0x17, 0x7a, 0x6d)), black, Widget.Styles.regular.released.accent),
				new StateColors<>(Float.valueOf(ColorUtil.pack(Palette.cyan)), black, Widget.Styles.regular.released.accent)));
			m.put(7, new NamedButtonStyle<>("White",
				new StateColors<>(Float.valueOf(ColorUtil.rgb(0x77, 0x77, 0x77)), black, Widget.Styles.regular.released.accent),
				new StateColors<>(Float.valueOf(ColorUtil.pack(Palette.white)), black, Widget.Styles.regular.released.accent)));
		}
		return m;
	}
	
	static
	{
		// The map starts empty; getStates fills it on first use.
		buttonStates = new HashMap<>();
	}
}
