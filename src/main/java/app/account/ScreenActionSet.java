/*
 * Packs the many parameters of two large screen composables into one two-argument function, so
 * they can be invoked later with a composer and an int. Each constructor fixes variant. The first
 * stores a ProfileFormFields2 in formState and sends invoke to TwoFactorAuthContent; the second
 * stores a SocialUser and sends it to SocialProfileContent. Both branches reuse the same fields in
 * each callee's own parameter order, adding a changed value from q2.c_2.t(1) and the stored
 * defaults. The result is always Unit.
 */
package app.account;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.profile.ProfileScreensKt;
import shop.model.SocialUser;

public final class ScreenActionSet implements Function2 {
    // Selects which screen content is rendered
    public final int variant;
    public final boolean enabled;
    public final boolean loading;
    public final boolean visible;
    public final Date date;
    public final boolean selected;
    public final String text;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function2 onSubmit;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onBack;
    public final d3.s_2 modifier;
    // ProfileFormFields for variant 0, SocialUser otherwise
    public final Object formState;
    /**
     * Forwarded exactly as given at construction as the last argument of whichever composable
     * invoke calls; it is never recomputed.
     */
    public final int defaults;

    /**
     * Sets variant to 0, so invoke treats formState as ProfileFormFields2 and renders
     * TwoFactorAuthContent.
     */
    public ScreenActionSet(boolean enabled, boolean loading, boolean visible, Date date, boolean selected, String text, Function0 onClick, Function1 onValueChange, Function2 onSubmit, Function1 onSelect, Function0 onDismiss, Function0 onConfirm, Function0 onBack, d3.s_2 modifier, ProfileFormFields2 profileFormFields, int changed, int defaults) {
        this.variant = 0;
        this.enabled = enabled;
        this.loading = loading;
        this.visible = visible;
        this.date = date;
        this.selected = selected;
        this.text = text;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onSubmit = onSubmit;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onBack = onBack;
        this.modifier = modifier;
        this.formState = profileFormFields;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The cast holds because only the first constructor sets variant 0, and it stores
                // a ProfileFormFields2. A formState of any other type would throw
                // ClassCastException here.
                ProfileFormFields2 profileFormFields = (ProfileFormFields2) this.formState;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                int changedFlags = q2.c_2.t(1);
                int defaultFlags = this.defaults;
                AccountScreensKt.TwoFactorAuthContent(this.enabled, this.loading, this.visible, this.date, this.selected, this.text, this.onClick, this.onValueChange, this.onSubmit, this.onSelect, this.onDismiss, this.onConfirm, this.onBack, this.modifier, profileFormFields, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // The default branch covers variant 1, which only the second constructor sets, and
                // that constructor stores a SocialUser in formState.
                SocialUser socialUser = (SocialUser) this.formState;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                int changedFlags = q2.c_2.t(1);
                int defaultFlags = this.defaults;
                // Arguments are reordered to match SocialProfileContent: onValueChange comes
                // before onClick, and loading follows onSubmit. Since onClick, onDismiss,
                // onConfirm and onBack are all Function0, swapping their positions would still
                // compile and silently bind the wrong callbacks.
                ProfileScreensKt.SocialProfileContent(socialUser, this.enabled, this.text, this.date, this.onValueChange, this.onClick, this.onDismiss, this.onConfirm, this.onBack, this.onSelect, this.onSubmit, this.loading, this.modifier, this.visible, this.selected, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 1. The parameter order follows SocialProfileContent's argument order rather
     * than the first constructor's.
     */
    public ScreenActionSet(SocialUser socialUser, boolean enabled, String text, Date date, Function1 onValueChange, Function0 onClick, Function0 onDismiss, Function0 onConfirm, Function0 onBack, Function1 onSelect, Function2 onSubmit, boolean loading, d3.s_2 modifier, boolean visible, boolean selected, int changed, int defaults) {
        this.variant = 1;
        this.formState = socialUser;
        this.enabled = enabled;
        this.text = text;
        this.date = date;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onSubmit = onSubmit;
        this.loading = loading;
        this.modifier = modifier;
        this.visible = visible;
        this.selected = selected;
        this.defaults = defaults;
    }
}
