package app.model;

/**
 * noElevation is an explicit 0, and the values double from 1 to 2 to 4.
 */
public abstract class Elevations {

    public static final float noElevation;
    public static final float lowElevation;
    public static final float mediumElevation;
    public static final float highElevation;

    static {
        noElevation = 0;
        lowElevation = 1;
        mediumElevation = 2;
        highElevation = 4;
    }
}
