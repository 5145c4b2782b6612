/*
 * Builds a ring sector as one textured polygon. create samples evenly spaced angles along the
 * sweep, stores an outer and an inner vertex for each, and joins each pair with the next by two
 * triangles. A zero sweep or a non-positive radius returns Shapes.empty instead.
 */
package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Ring sectors: the band between radius - thickness and radius, from startDeg over sweepDeg
 * (degrees, clockwise on screen, 0 pointing right). A thickness equal to the radius gives a pie
 * or a full disc.
 */
public final class Arcs {

	private Arcs() {
	}

	/** detail is the largest step in degrees between two edge points. */
	public static PolygonRegion create(float cx, float cy, float radius, float thickness, float startDeg, float sweepDeg, TextureRegion region,
			int detail) {
		if (sweepDeg == 0f || radius <= 0f) {
			return Shapes.empty(region);
		}
		// Clamped at zero, so a thickness larger than the radius gives a pie rather than a crossed
		// band.
		float inner = Math.max(0f, radius - thickness);
		// At least two segments, and a detail under 1 counts as 1. For example, a sweep of 90 with
		// detail 10 gives ceil(9) = 9 steps and 10 vertex pairs.
		int steps = Math.max(2, (int) Math.ceil(Math.abs(sweepDeg) / Math.max(1, detail)));
		float[] v = new float[(steps + 1) * 4];
		short[] t = new short[steps * 6];
		for (int i = 0; i <= steps; i++) {
			double a = Math.toRadians(startDeg + sweepDeg * i / steps);
			float cos = (float) Math.cos(a);
			float sin = (float) Math.sin(a);
			int k = i * 4;
			v[k] = cx + radius * cos;
			v[k + 1] = cy + radius * sin;
			v[k + 2] = cx + inner * cos;
			v[k + 3] = cy + inner * sin;
		}
		for (int i = 0; i < steps; i++) {
			// Pair i holds vertices 2i (outer) and 2i+1 (inner). The triangles (o, o+1, o+2) and
			// (o+1, o+3, o+2) cover the band between pair i and pair i+1.
			int o = i * 2;
			int k = i * 6;
			t[k] = (short) o;
			t[k + 1] = (short) (o + 1);
			t[k + 2] = (short) (o + 2);
			t[k + 3] = (short) (o + 1);
			t[k + 4] = (short) (o + 3);
			t[k + 5] = (short) (o + 2);
		}
		return new PolygonRegion(region, v, t);
	}
}
