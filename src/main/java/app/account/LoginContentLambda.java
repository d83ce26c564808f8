/*
 * Captures every argument of AccountComposables.LoginContent so the call can run later through
 * Function2.invoke with a composer. The captured arguments are the email and password strings, a
 * remember-me flag, the screen UiState, a loading flag, thirteen action callbacks, an enabled flag
 * and a modifier. Fields are copied once in the constructor and forwarded in the same order on
 * each invoke.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import app.scroll.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginContentLambda implements Function2 {
    public final String email;
    public final String password;
    /**
     * A boxed Boolean, so it may hold null. It is forwarded as is, without unboxing.
     */
    public final Boolean rememberMe;
    public final UiState state;
    /**
     * Passed right after state. isEnabled, a separate boolean, is passed after the callbacks.
     */
    public final boolean loading;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onAction7;
    public final Function0 onAction8;
    public final Function0 onAction9;
    public final Function0 onAction10;
    /**
     * The only Function1 among the thirteen callbacks. It sits between onAction10 and onAction12,
     * and the other twelve take no arguments.
     */
    public final Function1 onAction11;
    public final Function0 onAction12;
    public final Function0 onAction13;
    public final boolean isEnabled;
    public final Modifier3 modifier;
    public final int defaultFlags;

    /**
     * Each parameter goes to the field of the same name. changedFlags is the one parameter with no
     * field.
     */
    public LoginContentLambda(String email, String password, Boolean rememberMe, UiState state, boolean loading,
                       Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4,
                       Function0 onAction5, Function0 onAction6, Function0 onAction7, Function0 onAction8,
                       Function0 onAction9, Function0 onAction10, Function1 onAction11, Function0 onAction12,
                       Function0 onAction13, boolean isEnabled, Modifier3 modifier, int changedFlags, int defaultFlags) {
        this.email = email;
        this.password = password;
        this.rememberMe = rememberMe;
        this.state = state;
        this.loading = loading;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
        this.onAction10 = onAction10;
        this.onAction11 = onAction11;
        this.onAction12 = onAction12;
        this.onAction13 = onAction13;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The callbacks are positional, and twelve share the type Function0. A reordering still
        // compiles but wires the wrong action to the wrong control. The changed flags are always
        // updateChangedFlags(1), whatever was captured. defaultFlags is passed through
        // as captured.
        AccountComposables.LoginContent(this.email, this.password, this.rememberMe, this.state, this.loading,
                this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6,
                this.onAction7, this.onAction8, this.onAction9, this.onAction10, this.onAction11, this.onAction12,
                this.onAction13, this.isEnabled, this.modifier, (Composer) composer, ComposeUtils.updateChangedFlags(1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
