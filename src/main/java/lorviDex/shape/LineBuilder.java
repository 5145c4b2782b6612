/*
 * Turns segments into quads for a QuadBuilder by offsetting each end half the thickness along the
 * unit normal, on both sides. build returns every line as one polygon.
 */
package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds thick straight lines (each a quad around the segment) into one shape.
 */
public class LineBuilder {

	private final QuadBuilder quads;

	public LineBuilder(int lines) {
		quads = new QuadBuilder(lines);
	}

	public void addLine(float x1, float y1, float x2, float y2, float thickness) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float len = (float) Math.sqrt(dx * dx + dy * dy);
		// A zero-length segment has no direction, so it adds no quad instead of dividing by zero.
		if (len == 0f) {
			return;
		}
		float nx = -dy / len * thickness * 0.5f;
		float ny = dx / len * thickness * 0.5f;
		// The corners go round the quad's edge in order (start+n, end+n, end-n, start-n), as
		// QuadBuilder's fan triangulation needs.
		quads.addQuad(x1 + nx, y1 + ny, x2 + nx, y2 + ny, x2 - nx, y2 - ny, x1 - nx, y1 - ny);
	}

	public PolygonRegion build(TextureRegion region) {
		return quads.build(region);
	}
}
