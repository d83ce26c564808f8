package dimens;

/**
 * Paddings in dp, read as plain values.
 */
public abstract class Paddings {

    public static final float smallPadding;

    static {
        smallPadding = 8;
    }
}
