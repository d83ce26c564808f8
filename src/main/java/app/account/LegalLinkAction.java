/*
 * Opens one of several external legal pages when invoked as a no-argument callback, choosing the
 * page by linkType. Each branch builds a ShowErrorAdapter bound to snackbarController's showError
 * method. It passes that adapter as the onError argument of openExternalUrl, along with the
 * context and a fixed page address. The context and controller are captured at construction, so
 * the ones given then are the ones used on every click. Each call returns Unit.
 */
package app.account;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.snackbar.SnackbarController;
import links.ExternalLinksKt;

public final class LegalLinkAction implements Function0 {
    // Selects which legal page is opened
    public final int linkType;
    /**
     * Kept for the lifetime of this callback and passed to openExternalUrl on every invocation.
     */
    public final Context context;
    public final SnackbarController snackbarController;

    /**
     * Only stores references; nothing opens until invoke runs. linkType comes last here, unlike
     * the field order.
     */
    public LegalLinkAction(Context context, SnackbarController snackbarController, int linkType) {
        this.linkType = linkType;
        this.context = context;
        this.snackbarController = snackbarController;
    }

    @Override
    public final Object invoke() {
        // linkType 0 to 3 select specific pages; any other value goes to the default branch.
        switch (this.linkType) {
            case 0: {
                // The descriptor string is showError's JVM signature: two Strings, two Function0,
                // a SnackbarDuration and an Integer, returning void. The leading 1 and the
                // trailing per-branch number go to ShowErrorAdapter unchanged.
                ShowErrorAdapter onError = new ShowErrorAdapter(1, this.snackbarController, SnackbarController.class, "showError", "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V", 0, 7);
                ExternalLinksKt.openExternalUrl(this.context, "https://shop.example/cookies/?cid=cookies", onError);
                return Unit.INSTANCE;
            }
            case 1: {
                ShowErrorAdapter onError = new ShowErrorAdapter(1, this.snackbarController, SnackbarController.class, "showError", "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V", 0, 8);
                ExternalLinksKt.openExternalUrl(this.context, "https://www.shop.example/pages/terms-conditions-resenas-producto.html", onError);
                return Unit.INSTANCE;
            }
            case 2: {
                ShowErrorAdapter onError = new ShowErrorAdapter(1, this.snackbarController, SnackbarController.class, "showError", "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V", 0, 9);
                ExternalLinksKt.openExternalUrl(this.context, "https://www.shop.example/cookies/?cid=regulation", onError);
                return Unit.INSTANCE;
            }
            case 3: {
                ShowErrorAdapter onError = new ShowErrorAdapter(1, this.snackbarController, SnackbarController.class, "showError", "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V", 0, 10);
                ExternalLinksKt.openExternalUrl(this.context, "https://shop.example/cookies/?cid=cookies", onError);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for linkType 4 and for every value not matched above, negatives
                // included.
                ShowErrorAdapter onError = new ShowErrorAdapter(1, this.snackbarController, SnackbarController.class, "showError", "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V", 0, 11);
                ExternalLinksKt.openExternalUrl(this.context, "https://www.shop.example/pages/privacy-policy.html", onError);
                return Unit.INSTANCE;
            }
        }
    }
}
