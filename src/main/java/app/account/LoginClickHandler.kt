/*
 * Handles a login click by first tracking an account-info analytics event for the LOGIN target and
 * then calling the supplied callback. Because tracking comes first, the event is sent even if
 * onSuccess throws.
 */
package app.account

import app.navigation2.NavigationTarget
import latam.valnodor.modules.account.AccountScreenViewModel as AccountViewModel
import app.util.accountInfoAnalyticsEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to AccountScreen's handleLoginClick: tracks the login event, then runs the callback.
class LoginClickHandler(
    val viewModel: AccountViewModel,
    val onSuccess: () -> Unit
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "handleLoginClick", "AccountScreen\$handleLoginClick(Llatam/valnodor/modules/account/AccountScreenViewModel;Lkotlin/jvm/functions/Function0;)V", 0), (() -> Any?) {
    override fun invoke(): Any? {
        viewModel.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.LOGIN))
        // onSuccess runs only after track returns; if track throws, the callback is skipped.
        onSuccess()
        return Unit
    }
}
