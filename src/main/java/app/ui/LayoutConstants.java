/*
 * Holds a single shared float constant, spacing, set to 2.
 */
package app.ui;

public abstract class LayoutConstants {
	public static final float spacing = 2;
}
