/*
 * Holds the inputs of the two-factor sheet and forwards them in one call to
 * AccountComposables.TwoFactorSheet when invoked with a composer. The inputs are the code entry,
 * resend, edit and verify callbacks, the expiry time, the phone and masked target strings, the
 * password change form and the error flag.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import java.util.Date;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TwoFactorSheetLambda implements Function2 {
    public final Function1 onCodeEntered;
    public final boolean enabled;
    /**
     * The same Date object is handed to the sheet on every invoke, so a change made to that object
     * after construction is what the sheet receives.
     */
    public final Date expiresAt;
    public final boolean canResend;
    public final String phone;
    public final Function0 onResend;
    public final Function1 onEdit;
    public final Function2 onVerify;
    public final String maskedTarget;
    public final Modifier3 modifier;
    public final PasswordChangeForm form;
    public final boolean isError;
    public final int changedFlags;

    public TwoFactorSheetLambda(Function1 onCodeEntered, boolean enabled, Date expiresAt, boolean canResend,
                         String phone, Function0 onResend, Function1 onEdit, Function2 onVerify,
                         String maskedTarget, Modifier3 modifier, PasswordChangeForm form,
                         boolean isError, int changedFlags) {
        this.onCodeEntered = onCodeEntered;
        this.enabled = enabled;
        this.expiresAt = expiresAt;
        this.canResend = canResend;
        this.phone = phone;
        this.onResend = onResend;
        this.onEdit = onEdit;
        this.onVerify = onVerify;
        this.maskedTarget = maskedTarget;
        this.modifier = modifier;
        this.form = form;
        this.isError = isError;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Bit 0 is set on the captured changedFlags before updateChangedFlags; for example, 0
        // becomes 1. phone and maskedTarget are both Strings, so their positions must match the
        // callee or the values silently swap.
        AccountComposables.TwoFactorSheet(this.onCodeEntered, this.enabled, this.expiresAt, this.canResend,
                this.phone, this.onResend, this.onEdit, this.onVerify, this.maskedTarget,
                this.modifier, this.form, this.isError, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
