// Stand-in: the first-commit files import this renamed class of a graphics library; no package
// registry serves a class under this name, so the project supplies it here.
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
