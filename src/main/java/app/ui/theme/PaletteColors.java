package app.ui.theme;

import k3.i0_2;

/**
 * Java runs static initializers in text order, so this block runs before the color fields.
 */
public abstract class PaletteColors {
    public static final int $stable;

    static {
        $stable = 0;
        // Computed and discarded.
        i0_2.d(4285887861L);
    }

    public static final long inkColor = i0_2.d(4283650899L);
    public static final long blueColor = i0_2.d(4279637526L);
    public static final long grayColor = i0_2.d(4291374395L);
    public static final long mutedColor = i0_2.d(4286126883L);
    public static final long pinkColor = i0_2.d(4291669504L);
    public static final long redColor = i0_2.d(4294943550L);
}
