package app.account

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * On invoke, this opens the cookies page. Failures to open it go to this snackbar's showError.
 */
class CookiesLinkAction(
    val context: Context,
    val snackbar: app.snackbar.SnackbarDelegate,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleJoinTermsClick",
    "MyAccountScreen\$handleJoinTermsClick(Landroid/content/Context;Llatam/valnodor/atomic/atm/snackbar/SnackbarDelegate;)V",
    0
), () -> Any? {

    override fun invoke(): Any? {
        // showError is bound to this snackbar instance and passed to openUrl as its error
        // callback.
        val onError = BoundFunctionReference(
            1, snackbar, app.snackbar.SnackbarDelegate::class.java, "showError",
            "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V",
            0, 2
        )
        gi.uiHelpers.UiUtils.openUrl(context, "https://www.shop.example/cookies/?cid=regulation", onError)
        return Unit
    }
}
