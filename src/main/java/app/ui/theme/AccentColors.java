package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each value is computed once, when the class first initializes.
 */
public abstract class AccentColors {
    public static final long greenColor = ColorKt.Color(4279726566L);
    public static final long tealColor = ColorKt.Color(4280767139L);
    public static final long yellowColor = ColorKt.Color(4294951993L);
    public static final long orangeColor = ColorKt.Color(4290745643L);
}
