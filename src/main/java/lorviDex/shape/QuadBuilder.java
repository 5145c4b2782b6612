/*
 * Accumulates quads as eight floats each in a growable array. build triangulates every quad as a
 * fan from its first corner and returns them as one PolygonRegion.
 */
package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Collects quads (four corners in order around the edge) into one shape.
 */
public class QuadBuilder {

	private float[] vertices;
	private int quads;

	public QuadBuilder(int capacity) {
		// Capacity is only the starting size. It is at least one quad, so the doubling in addQuad
		// always grows the array.
		vertices = new float[Math.max(1, capacity) * 8];
	}

	public void addQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		// The array doubles whenever the next quad would not fit.
		if ((quads + 1) * 8 > vertices.length) {
			vertices = java.util.Arrays.copyOf(vertices, vertices.length * 2);
		}
		int k = quads * 8;
		vertices[k] = x1;
		vertices[k + 1] = y1;
		vertices[k + 2] = x2;
		vertices[k + 3] = y2;
		vertices[k + 4] = x3;
		vertices[k + 5] = y3;
		vertices[k + 6] = x4;
		vertices[k + 7] = y4;
		quads++;
	}

	public PolygonRegion build(TextureRegion region) {
		short[] t = new short[quads * 6];
		for (int i = 0; i < quads; i++) {
			int o = i * 4;
			int k = i * 6;
			t[k] = (short) o;
			t[k + 1] = (short) (o + 1);
			t[k + 2] = (short) (o + 2);
			// Each quad becomes triangles (0,1,2) and (0,2,3), which cover it only when the
			// corners were given in order around its edge.
			t[k + 3] = (short) o;
			t[k + 4] = (short) (o + 2);
			t[k + 5] = (short) (o + 3);
		}
		// Only the filled part of the array is passed on, so spare capacity adds no vertices.
		return new PolygonRegion(region, java.util.Arrays.copyOf(vertices, quads * 8), t);
	}
}
