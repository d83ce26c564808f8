package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Java runs static initializers in text order, so this block runs before the color fields.
 */
public abstract class PaletteColors {
    public static final int $stable;

    static {
        $stable = 0;
        // Computed and discarded.
        ColorKt.Color(4285887861L);
    }

    public static final long inkColor = ColorKt.Color(4283650899L);
    public static final long blueColor = ColorKt.Color(4279637526L);
    public static final long grayColor = ColorKt.Color(4291374395L);
    public static final long mutedColor = ColorKt.Color(4286126883L);
    public static final long pinkColor = ColorKt.Color(4291669504L);
    public static final long redColor = ColorKt.Color(4294943550L);
}
