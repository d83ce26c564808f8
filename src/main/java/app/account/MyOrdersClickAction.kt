package app.account

import app.analytics.accountInfoAnalyticsEvent
import app.navigation2.NavigationTarget
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Arity 0 in the reference matches the no-argument invoke below.
 */
class MyOrdersClickAction(
    val viewModel: AccountScreenViewModel,
    val onClick: () -> Unit,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleMyOrdersClick",
    "AccountScreen\$handleMyOrdersClick(Llatam/valnodor/modules/account/AccountScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0,
), () -> Unit {

    /**
     * The navigation event is sent before the caller's callback. If navigate throws, onClick does
     * not run.
     */
    override fun invoke() {
        viewModel.navigator.navigate(accountInfoAnalyticsEvent(NavigationTarget.MY_ORDERS))
        onClick()
    }
}
