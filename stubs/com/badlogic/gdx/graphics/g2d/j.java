// Stand-in for a drawing class of a graphics library that the program imports.
package com.badlogic.gdx.graphics.g2d;

import java.awt.geom.Path2D;

/**
 * A filled shape made of triangles: vertices are x,y pairs, triangles index them three at a
 * time. The outline of all triangles is built once into one path, so a shape fills without seams.
 */
public final class j {

	public final float[] vertices;
	public final short[] triangles;
	public final ab region;
	private Path2D.Float path;

	public j(ab region, float[] vertices, short[] triangles) {
		this.region = region;
		this.vertices = vertices;
		this.triangles = triangles;
	}

	public Path2D.Float getPath() {
		if (path == null) {
			Path2D.Float p = new Path2D.Float(Path2D.WIND_NON_ZERO, triangles.length + 1);
			for (int i = 0; i + 2 < triangles.length; i += 3) {
				int a = (triangles[i] & 0xffff) * 2;
				int b = (triangles[i + 1] & 0xffff) * 2;
				int c = (triangles[i + 2] & 0xffff) * 2;
				// Each triangle is added with the same winding so overlapping ones never cancel.
				float cross = (vertices[b] - vertices[a]) * (vertices[c + 1] - vertices[a + 1])
						- (vertices[b + 1] - vertices[a + 1]) * (vertices[c] - vertices[a]);
				if (cross < 0) {
					int t = b;
					b = c;
					c = t;
				}
				p.moveTo(vertices[a], vertices[a + 1]);
				p.lineTo(vertices[b], vertices[b + 1]);
				p.lineTo(vertices[c], vertices[c + 1]);
				p.closePath();
			}
			path = p;
		}
		return path;
	}
}
