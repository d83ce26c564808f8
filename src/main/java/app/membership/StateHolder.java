package app.membership;

import app.compose.c_2;
import app.compose.m1_2;

public final class StateHolder {
    /**
     * The state starts as null, so readers must handle the empty state.
     */
    public final m1_2 state = c_2.l(null);

}
