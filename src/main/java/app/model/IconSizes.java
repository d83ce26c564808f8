/*
 * Three static icon sizes, 48, 56 and 60, fixed once at class load.
 */
package app.model;

public abstract class IconSizes {

    public static final float smallIcon;
    public static final float mediumIcon;
    public static final float largeIcon;

    static {
        smallIcon = 48;
        mediumIcon = 56;
        largeIcon = 60;
    }
}
