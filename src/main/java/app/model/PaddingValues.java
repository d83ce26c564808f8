/*
 * Three static paddings, 12, 16 and 24, assigned once when the class loads.
 */
package app.model;

public abstract class PaddingValues {

    public static final float smallPadding;
    public static final float mediumPadding;
    public static final float largePadding;

    static {
        smallPadding = 12;
        mediumPadding = 16;
        largePadding = 24;
    }
}
