// Stand-in for a drawing class of a graphics library that the program imports.
package com.badlogic.gdx.graphics.g2d;

/**
 * The solid-fill region: shapes and rectangles drawn with it are filled with the current colour.
 * One shared instance is enough.
 */
public final class ab {

	public static final ab SOLID = new ab();

	public final int width = 1;
	public final int height = 1;
}
