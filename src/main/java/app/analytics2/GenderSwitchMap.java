/*
 * Builds, at class initialization, a table indexed by Gender ordinal that gives MALE 1, FEMALE 2
 * and PREFER_NOT_SAY 3; any unassigned slot stays 0.
 */
package app.analytics2;

import profile.Gender;

/**
 * Tabela de ordinais para switch sobre Gender
 */
public abstract class GenderSwitchMap {
    public static final int[] $SwitchMap$profile$Gender;

    static {
        int[] is = new int[Gender.values().length];
        try {
            is[Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Gender.PREFER_NOT_SAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$profile$Gender = is;
    }
}
