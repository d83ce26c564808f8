/*
 * Keeps the thirteen stored arguments of a favoriteStoreCard call as final fields so that call can
 * be made later through Function2.invoke. Each invocation casts its first argument to Composer,
 * unboxes the second as a Number, then calls HomeSectionsKt.favoriteStoreCard with the stored
 * values, that composer and a flags value from ComposeUtils.t(1), and returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.scroll.UiState;

import shop.model.AppResult;

import app.ui.Modifier2;

import app.compose.Composer;
import app.compose.ComposeUtils;

public final class AccountStateUpdater implements Function2 {
    public final boolean enabled;
    public final String title;
    public final AppResult repo;
    public final Boolean badge;
    public final UiState model;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean loading;
    public final Modifier2 navigator;

    public AccountStateUpdater(
            boolean enabled,
            String title,
            AppResult repo,
            Boolean badge,
            UiState model,
            Function0 onPrimary,
            Function0 onSecondary,
            Function0 onTertiary,
            Function0 onCancel,
            Function0 onConfirm,
            Function0 onDismiss,
            boolean loading,
            Modifier2 navigator,
            int index) {

        // Each argument is stored as given, with no copying or null checks, so the same objects
        // reach favoriteStoreCard on every invoke.
        this.enabled = enabled;
        this.title = title;
        this.repo = repo;
        this.badge = badge;
        this.model = model;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.loading = loading;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // A composerArg that is not a Composer, or a changedArg that is not a Number, fails here
        // with ClassCastException before the card call runs.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // Built from the constant 1 alone, so the flags are the same on every invocation.
        int flags = ComposeUtils.t(1);

        HomeSectionsKt.favoriteStoreCard(
                enabled,
                title,
                repo,
                badge,
                model,
                onPrimary,
                onSecondary,
                onTertiary,
                onCancel,
                onConfirm,
                onDismiss,
                loading,
                navigator,
                composer,
                flags
        );

        // Returns Unit.INSTANCE, the value every Function2 caller receives from this class.
        return Unit.INSTANCE;
    }
}
