/*
 * Paints shapes through RenderBuffer onto a 100 by 100 ARGB image and reads single pixels back. On
 * a screen where y grows downward, a positive angle must turn clockwise.
 */
package lorviDex.render;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import lorviDex.colors.ColorUtil;
import lorviDex.shape.Arcs;
import lorviDex.shape.LineBuilder;

public class RenderBatchTest {

	private static BufferedImage paint(java.util.function.Consumer<RenderBatch> drawing) {
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		drawing.accept(new RenderBuffer(g));
		g.dispose();
		return img;
	}

	@Test
	public void anglesTurnClockwiseOnTheYDownScreen() {
		// Ring between radius 30 and 40 from 135 degrees over 270: the gap is at the bottom.
		BufferedImage img = paint(b -> {
			b.setPackedColor(ColorUtil.rgb(255, 0, 0));
			b.drawShape(Arcs.create(50, 50, 40, 10, 135, 270, RenderBatch.SOLID, 4), 0, 0);
		});
		// Around centre 50,50, the points (50,15) and (15,50) lie on the ring and the centre lies
		// in the hole. (50,85) falls in the gap, which runs clockwise from 45 to 135 degrees.
		assertEquals(0xffff0000, img.getRGB(50, 15));
		assertEquals(0xffff0000, img.getRGB(15, 50));
		assertEquals(0, img.getRGB(50, 50));
		assertEquals(0, img.getRGB(50, 85));

		// A bar along +x from the origin, turned 90 degrees about its place, points down.
		LineBuilder line = new LineBuilder(1);
		line.addLine(0, 0, 30, 0, 4);
		img = paint(b -> {
			b.setColor(0f, 0f, 1f, 1f);
			b.drawShapeTransformed(line.build(RenderBatch.SOLID), 50, 50, 0, 0, 1, 1, 1, 1, 90);
		});
		// Turned 90 degrees at 50,50, the bar runs down to (50,80), so (50,70) is blue and (70,50)
		// is empty.
		assertEquals(0xff0000ff, img.getRGB(50, 70));
		assertEquals(0, img.getRGB(70, 50));
	}
}
