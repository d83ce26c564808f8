package app.ui.theme;

import k3.i0_2;

/**
 * Each value is computed once, when the class first initializes.
 */
public abstract class AccentColors {
    public static final long greenColor = i0_2.d(4279726566L);
    public static final long tealColor = i0_2.d(4280767139L);
    public static final long yellowColor = i0_2.d(4294951993L);
    public static final long orangeColor = i0_2.d(4290745643L);
}
