package app.auth2;

import app.compose.c_2;
import app.compose.m1_2;

/**
 * Holds a single flag whose initial value is false.
 */
public final class BooleanStateHolder {
    public final m1_2 flag = c_2.l(false);
}
