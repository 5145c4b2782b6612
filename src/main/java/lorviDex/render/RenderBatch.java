/*
 * Wraps one Graphics2D and keeps on it the state widgets rely on: hints and SrcOver are set once,
 * the current colour is mirrored in a field, and saved clips sit on a stack. Shape draws save and
 * restore the transform around the fill, so callers' coordinates are unaffected. Shapes are
 * PolygonRegion triangle lists turned into paths cached across all instances. pushClip and popClip
 * must be paired, as drawText does around its single drawString.
 */
package lorviDex.render;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.font.TextStyle;

/**
 * The drawing surface widgets paint on: Java2D into the window canvas (or an image), y down,
 * antialiased. Colours are packed floats (see gfx.Color) or r,g,b,a in 0..1. The one instance a
 * frame creates is a RenderBuffer; Batch and Renderer are the names between.
 */
public abstract class RenderBatch {

	/**
	 * The solid-fill region: shapes and rectangles drawn with it are filled with the current colour.
	 * One shared instance is enough.
	 */
	public static final TextureRegion SOLID = new TextureRegion();

	/** Each shape's triangles as one path, built on its first draw. */
	private static final Map<PolygonRegion, Path2D.Float> PATHS = Collections.synchronizedMap(new WeakHashMap<>());

	/** Stands for "no clip" on the clip stack, which takes no nulls. */
	private static final Shape NO_CLIP = new Rectangle2D.Float();

	/**
	 * Callers reach this same object through getGraphics. A clip or transform they leave set
	 * affects later draws here.
	 */
	protected final Graphics2D g;
	/**
	 * getColor reads this field, not g, so a colour set directly on g is not reported.
	 */
	private Color color = Color.WHITE;
	/**
	 * The stack holds one entry per unmatched pushClip, with the innermost on top.
	 */
	private final Deque<Shape> clips = new ArrayDeque<>();

	protected RenderBatch(Graphics2D g) {
		this.g = g;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		// STROKE_PURE keeps strokes at their fractional coordinates instead of normalising them to
		// pixels.
		g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		g.setComposite(AlphaComposite.SrcOver);
	}

	public Graphics2D getGraphics() {
		return g;
	}

	/** Sets the colour from a packed ABGR float. */
	public void setPackedColor(float packed) {
		int bits = Float.floatToRawIntBits(packed);
		// The alpha byte of a packed float reaches only 254, so it is stretched by 255/254: 254
		// gives 255, and 127 gives round(127.5) = 128. min caps a raw 255, which would round to
		// 256.
		int a = Math.min(255, Math.round(((bits >>> 24) & 0xff) * (255f / 254f)));
		// Reading from the low end, red is the lowest byte, then green, then blue.
		color = new Color(bits & 0xff, (bits >>> 8) & 0xff, (bits >>> 16) & 0xff, a);
		g.setColor(color);
	}

	public void setColor(float packed) {
		setPackedColor(packed);
	}

	public void setColor(float r, float g, float b, float a) {
		// Components outside 0..1 are clamped, since java.awt.Color's float constructor throws on
		// them. this.g is needed because the parameter g shadows the field.
		color = new Color(clamp(r), clamp(g), clamp(b), clamp(a));
		this.g.setColor(color);
	}

	public Color getColor() {
		return color;
	}

	private static float clamp(float v) {
		return v < 0f ? 0f : v > 1f ? 1f : v;
	}

	/** Fills a rectangle with the current colour (the region is the solid fill). */
	public void drawRegion(TextureRegion region, float x, float y, float width, float height) {
		// region is never read, so every region fills a plain rectangle in the current colour. A
		// zero or negative size draws nothing.
		if (width > 0 && height > 0) {
			g.fill(new Rectangle2D.Float(x, y, width, height));
		}
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		drawRegion(region, x, y, width, height);
	}

	public void fillRect(TextureRegion region, float x, float y, float width, float height) {
		drawRegion(region, x, y, width, height);
	}

	public void fillRect(float x, float y, float width, float height) {
		drawRegion(SOLID, x, y, width, height);
	}

	public void fillRoundRect(float x, float y, float width, float height, float radius) {
		if (width > 0 && height > 0) {
			// Java2D takes arc sizes as diameters, so the radius is doubled and capped at the
			// shorter side: radius 6 in a 40x10 box gives an arc of min(12, 10) = 10.
			float r = Math.min(radius * 2f, Math.min(width, height));
			g.fill(new RoundRectangle2D.Float(x, y, width, height, r, r));
		}
	}

	/** Outlines a rounded rectangle with the line inside the bounds. */
	public void strokeRoundRect(float x, float y, float width, float height, float radius, float lineWidth) {
		// A line at least as wide as the box leaves no inside, so the box is filled instead.
		if (width <= lineWidth || height <= lineWidth) {
			fillRoundRect(x, y, width, height, radius);
			return;
		}
		float h = lineWidth / 2f;
		float r = Math.min(radius * 2f, Math.min(width, height));
		// The new stroke stays on g afterwards; drawLine sets its own before drawing.
		g.setStroke(new BasicStroke(lineWidth));
		g.draw(new RoundRectangle2D.Float(x + h, y + h, width - lineWidth, height - lineWidth, r, r));
	}

	public void drawLine(float x1, float y1, float x2, float y2, float thickness) {
		// Butt caps end the line exactly at its endpoints, so thickness never lengthens it.
		g.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g.draw(new Line2D.Float(x1, y1, x2, y2));
	}

	/** Fills a shape moved by x,y. */
	public void drawShape(PolygonRegion shape, float x, float y) {
		// Null or triangle-less shapes draw nothing and never enter the path cache.
		if (shape == null || shape.getTriangles().length == 0) {
			return;
		}
		// The transform is restored after the fill, so the translation does not carry into later
		// draws.
		AffineTransform saved = g.getTransform();
		g.translate(x, y);
		g.fill(pathOf(shape));
		g.setTransform(saved);
	}

	/**
	 * Fills a shape placed at x,y: it is scaled by width*scaleX, height*scaleY and turned by
	 * rotation degrees (clockwise on screen) around originX,originY.
	 */
	public void drawShapeTransformed(PolygonRegion shape, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		if (shape == null || shape.getTriangles().length == 0) {
			return;
		}
		AffineTransform saved = g.getTransform();
		// The calls compose right to left. A point is first moved so the origin sits at 0,0, then
		// scaled, then rotated, and finally placed at x+originX, y+originY. With origin 0,0, no
		// rotation, width 10 and scaleX 2, shape x 0.5 lands at x + 10.
		g.translate(x + originX, y + originY);
		g.rotate(Math.toRadians(rotation));
		g.scale(width * scaleX, height * scaleY);
		g.translate(-originX, -originY);
		g.fill(pathOf(shape));
		g.setTransform(saved);
	}

	/**
	 * The outline of all triangles of a shape in one path, so it fills without seams: vertices are
	 * x,y pairs, triangles index them three at a time.
	 */
	private static Path2D.Float pathOf(PolygonRegion shape) {
		// The path is built once per shape and reused. The weak keys let a cached path go once the
		// shape itself is no longer referenced.
		Path2D.Float path = PATHS.get(shape);
		if (path == null) {
			float[] vertices = shape.getVertices();
			short[] triangles = shape.getTriangles();
			// Non-zero winding lets the same-wound triangles add up where they overlap. The
			// capacity argument is only an initial size.
			path = new Path2D.Float(Path2D.WIND_NON_ZERO, triangles.length + 1);
			// A trailing one or two indices that do not make a full triangle are skipped.
			for (int i = 0; i + 2 < triangles.length; i += 3) {
				// Indices are read unsigned and point at x,y pairs, so index 5 reads vertices[10]
				// and vertices[11].
				int a = (triangles[i] & 0xffff) * 2;
				int b = (triangles[i + 1] & 0xffff) * 2;
				int c = (triangles[i + 2] & 0xffff) * 2;
				// Each triangle is added with the same winding so overlapping ones never cancel.
				float cross = (vertices[b] - vertices[a]) * (vertices[c + 1] - vertices[a + 1])
						- (vertices[b + 1] - vertices[a + 1]) * (vertices[c] - vertices[a]);
				// A negative cross product marks the opposite turn, and swapping b and c gives
				// that triangle the same orientation as the rest.
				if (cross < 0) {
					int t = b;
					b = c;
					c = t;
				}
				path.moveTo(vertices[a], vertices[a + 1]);
				path.lineTo(vertices[b], vertices[b + 1]);
				path.lineTo(vertices[c], vertices[c + 1]);
				path.closePath();
			}
			PATHS.put(shape, path);
		}
		return path;
	}

	/**
	 * Draws one line of text inside a box; hAlign and vAlign are 0 start, 1 centre, 2 end. Text
	 * wider than the box is cut.
	 */
	public void drawText(String text, float x, float y, float width, float height, int hAlign, int vAlign, Font font) {
		if (text == null || text.isEmpty()) {
			return;
		}
		// tx and ty are the top-left of the text block. Centring 40-wide text in a 100-wide box
		// gives tx = x + 30; end alignment gives x + 60.
		float tw = TextStyle.measureWidth(font, text);
		float asc = TextStyle.ascent(font);
		float th = asc + TextStyle.descent(font);
		float tx = hAlign == 1 ? x + (width - tw) / 2f : hAlign == 2 ? x + width - tw : x;
		float ty = vAlign == 1 ? y + (height - th) / 2f : vAlign == 2 ? y + height - th : y;
		// The clip cuts text that overflows the box. Popping it right after restores whatever clip
		// the caller had.
		pushClip(x, y, width, height);
		g.setFont(font);
		// drawString places text by its baseline, so the ascent is added to the block's top. The
		// font stays set on g afterwards.
		g.drawString(text, tx, ty + asc);
		popClip();
	}

	public void drawText(String text, float x, float y, float width, float height, int hAlign, int vAlign, TextStyle style) {
		drawText(text, x, y, width, height, hAlign, vAlign, style.getFont());
	}

	/** Limits drawing to the rectangle (within any clip already pushed) until popClip. */
	public void pushClip(float x, float y, float width, float height) {
		Shape old = g.getClip();
		clips.push(old == null ? NO_CLIP : old);
		// g.clip intersects with the current clip, so nested pushes only narrow it. A negative
		// size becomes 0 and hides everything until the pop.
		g.clip(new Rectangle2D.Float(x, y, Math.max(0f, width), Math.max(0f, height)));
	}

	public void popClip() {
		// An unmatched popClip does nothing instead of throwing.
		if (!clips.isEmpty()) {
			Shape old = clips.pop();
			// null puts back the unlimited clip that was in place before the push.
			g.setClip(old == NO_CLIP ? null : old);
		}
	}
}
