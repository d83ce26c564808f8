package app.model;

/**
 * Spacing constants, set once when the class initializes and final afterwards.
 */
public abstract class SpacingTokens {

    public static final float smallSpacing;
    public static final float mediumSpacing;

    static {
        smallSpacing = 8;
        mediumSpacing = 16;
    }
}
