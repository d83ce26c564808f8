/*
 * Opens the cookies policy page on each call, by handing the context, a fixed web address and an
 * error callback to UiHelpers.openExternalUrl.
 */
package loyalty

import adapters.SnackbarErrorAdapter
import android.content.Context
import common.UiHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import snackbar.SnackbarDelegate

class OpenCookiesPolicy(
    val context: Context,
    val snackbarDelegate: SnackbarDelegate,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleJoinTermsClick",
    "LoyaltyScreen\$handleJoinTermsClick(Landroid/content/Context;Llatam/valnodor/atomic/atm/snackbar/SnackbarDelegate;)V",
    0,
), Function0<Any?> {
    override fun invoke(): Any? {
        // A new SnackbarErrorAdapter, bound to this snackbarDelegate's showError, is built on
        // every invoke and passed as the error callback of the open call.
        val onError = SnackbarErrorAdapter(
            1,
            snackbarDelegate,
            SnackbarDelegate::class.java,
            "showError",
            "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V",
            0,
            14,
        )
        UiHelpers.openExternalUrl(context, "https://www.shop.example/cookies/?cid=regulation", onError)
        return Unit
    }
}
