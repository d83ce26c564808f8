/*
 * Maps ActionType.ADD to case 1 and REMOVE to case 2 by ordinal at class initialization; other
 * ordinals read 0, and a constant missing at run time is skipped.
 */
package app.home;

import app.action.ActionType;

// Ordinal lookup table for switches over ActionType
public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$app$action$ActionType;

    static {
        int[] switchMap = new int[ActionType.values().length];
        try {
            switchMap[ActionType.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[ActionType.REMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$action$ActionType = switchMap;
    }
}
