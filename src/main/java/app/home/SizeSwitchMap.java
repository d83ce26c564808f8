/*
 * Maps Size.SMALL, MEDIUM and LARGE by ordinal to case numbers 1, 2 and 3 at class initialization;
 * a constant missing at run time is skipped and any unmapped ordinal reads 0.
 */
package app.home;

import shop.model.Size;

// Ordinal lookup table for switches over Size
public abstract class SizeSwitchMap {
    public static final int[] $SwitchMap$shop$model$Size;

    static {
        int[] switchMap = new int[Size.values().length];
        try {
            switchMap[Size.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[Size.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[Size.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$shop$model$Size = switchMap;
    }
}
