package auth2;

import app.compose.m1_2;

public final class SessionHolder {
    public final m1_2 state;

    public SessionHolder() {
        // Built from null on each construction. The field is final and never reassigned
        // afterwards.
        this.state = q2.c_2.l(null);
    }
}
