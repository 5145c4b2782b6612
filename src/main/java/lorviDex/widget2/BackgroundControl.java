/*
 * Provides a slotless control that draws a padded frame behind other content, with an optional
 * fill taken from the shared button style table. The chosen style index is one integer, stored and
 * restored under the key "style", and read only when createWidget builds the widget. Style 0 means
 * no fill, so the frame keeps its own colours. The nested widget grows its frame by the padding
 * metric on every side during layout, draws only while visible, and consumes no mouse input.
 */
package lorviDex.widget2;

import lorviDex.colors.ColorUtil;
import lorviDex.config.ConfigNode;
import lorviDex.control.Control;
import lorviDex.editor.BackgroundEditor;
import lorviDex.editor.ControlEditor;
import lorviDex.gfx.Color;
import lorviDex.metrics.Metrics;
import lorviDex.render.RenderBuffer;
import lorviDex.scene.Scene;
import lorviDex.shape.Frame;
import lorviDex.style.ButtonStyle;
import lorviDex.ui.Widget;

public final class BackgroundControl extends Control
{
	private int style;
	
	public BackgroundControl()
	{
		style = 0;
	}
	
	@Override
	public void loadState(ConfigNode state)
	{
		super.loadState(state);
		// The current field value is the default, so a state without the key leaves the style
		// unchanged.
		style = state.get("style", style);
	}
	
	@Override
	public ConfigNode saveState()
	{
		ConfigNode d = super.saveState();
		d.put("style", style);
		return d;
	}
	
	@Override
	public ControlEditor createEditor(Scene scene)
	{
		return new BackgroundEditor(scene, ButtonControl.getStates());
	}
	
	@Override
	public Widget createWidget(Scene scene)
	{
		// Index 0 gives no fill even though the style table has an entry under 0, and an index
		// missing from the table also gives null through Map.get.
		ButtonStyle<Float> fill = style == 0 ? null : ButtonControl.getStates().get(style);
		return new BackgroundWidget(scene, fill);
	}
	
	@Override
	public int getType()
	{
		return 0;
	}
	
	@Override
	public String getId()
	{
		return "bg";
	}
	
	@Override
	public String getDisplayName()
	{
		return "Background";
	}
	
	@Override
	public String getGroup()
	{
		return "General";
	}
	
	@Override
	public int[] getInputTypes()
	{
		return new int[] {0};
	}
	
	@Override
	public int getSlotCount()
	{
		return 0;
	}
	
	public static final class BackgroundWidget extends Widget
	{
		private final Frame frame;
		
		public BackgroundWidget(Scene scene, ButtonStyle<Float> fill)
		{
			super(scene);
			frame = new Frame(renderContext);
			
			if (fill != null)
			{
				// The pressed fill is held as a float carrying the packed colour bits, so
				// floatToIntBits turns it back into the int that Color.value expects.
				int p = Float.floatToIntBits(fill.pressed.fill);
				// darken the style colour to 40 %
				Color color = new Color();
				color.value = p;
				// Each channel is scaled and rounded separately, so a red of 200 becomes 80 and a
				// green of 3 becomes 1 (1.2 rounded).
				color.setRgb(Math.round(color.getRed() * 0.4f), Math.round(color.getGreen() * 0.4f), Math.round(color.getBlue() * 0.4f));
				
				frame.setColors(ColorUtil.pack(color), fill.pressed.accent);
			}
		}
		
		@Override
		public void layout()
		{
			final float padding = Metrics.padding;
			// With a padding of 4, a 100 by 50 widget at (10, 20) gets a frame at (6, 16) sized
			// 108 by 58.
			frame.setBounds(x - padding, y - padding, width + padding * 2, height + padding * 2);
		}
		
		@Override
		public void draw(RenderBuffer buffer, float time)
		{
			if (!visible)
			{
				return;
			}
			
			frame.draw(buffer, time);
		}
		
		@Override
		public boolean handleMousePress(float ofsX, float ofsY, int button)
		{
			// Returning false leaves every press unconsumed by the background.
			return false;
		}
		
		@Override
		public void handleMouseRelease(float ofsX, float ofsY, int button)
		{
		}
		
		@Override
		public void handleMouseMove(float ofsX, float ofsY)
		{
		}
		
		@Override
		public void clearSelection()
		{
		}
	}
}
