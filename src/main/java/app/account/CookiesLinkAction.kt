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
        // showError is bound to this snackbar instance and passed to openExternalUrl as its error
        // callback.
        val onError: (String) -> Unit = snackbar::showError
        links.openExternalUrl(context, "https://www.shop.example/cookies/?cid=regulation", onError)
        return Unit
    }
}
