/*
 * Contract for decorations drawn around a dial: the dial places them with layout, feeds them its
 * range, position and label, and has them draw into its batch.
 */
package lorviDex.accessory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;

/**
 * Something drawn around a dial (tick marks): laid out on the dial's centre with the outer
 * radius it may use, and told the dial's range, position and name.
 */
public interface DialAccessory {

	void layout(TextureRegion region, float centerX, float centerY, float outerRadius);

	void draw(RenderBatch batch);

	/** The dial radius as a share of the height it gets when this accessory is attached. */
	float getSizeRatio();

	void setRange(ParameterScale range);

	void setScale(float position);

	void setText(String text);
}
