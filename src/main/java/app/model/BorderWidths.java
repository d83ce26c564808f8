/*
 * Two shared border widths, 1 and 2, fixed when the class loads.
 */
package app.model;

public abstract class BorderWidths {

    public static final float thinBorder;
    public static final float thickBorder;

    static {
        thinBorder = 1;
        thickBorder = 2;
    }
}
