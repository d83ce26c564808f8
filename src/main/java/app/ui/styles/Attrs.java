/*
 * Holds a one-element attribute id array as a shared static field.
 */
package app.ui.styles;

public abstract class Attrs {

    public static final int[] attrs = {
            2130969734
    };

}
