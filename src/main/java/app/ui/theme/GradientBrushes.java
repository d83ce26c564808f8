package app.ui.theme;

import java.util.List;

import k3.i0_2;
import k3.s_2;

/**
 * Each list holds two entries in order. Secondary and tertiary share the first entry, s_2.f.
 */
public abstract class GradientBrushes {
    public static final List primaryGradient = kotlin.collections.i_2.i(new s_2[]{new s_2(i0_2.d(4288230476L)), new s_2(i0_2.d(4292149298L))});
    public static final List secondaryGradient = kotlin.collections.i_2.i(new s_2[]{new s_2(s_2.f), new s_2(i0_2.d(4278190080L))});
    public static final List tertiaryGradient = kotlin.collections.i_2.i(new s_2[]{new s_2(s_2.f), new s_2(i0_2.d(4294967295L))});
}
