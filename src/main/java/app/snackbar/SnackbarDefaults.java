package app.snackbar;

import app.coroutines2.g1_2;

import app.compose.e0_2;

public abstract class SnackbarDefaults {
    /**
     * One instance, built when the class loads, shared by every caller.
     */
    public static final e0_2 scope = new e0_2(new g1_2(5));
}
