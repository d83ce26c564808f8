/*
 * Wraps a click on the my-orders entry so that an analytics event for NavigationTarget.MY_ORDERS
 * is tracked through the view model before the given callback runs.
 */
package app.account

import app.util.accountInfoAnalyticsEvent
import latam.valnodor.modules.account.AccountScreenViewModel
import app.navigation2.NavigationTarget
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class MyOrdersClickAction(
    val viewModel: AccountScreenViewModel,
    val onClick: () -> Unit,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleMyOrdersClick",
    "AccountScreen\$handleMyOrdersClick(Llatam/valnodor/modules/account/AccountScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0,
), () -> Any? {

    /**
     * Tracking comes first, so the event is recorded before onClick runs. The result is Unit.
     */
    override fun invoke(): Any? {
        viewModel.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.MY_ORDERS))
        onClick()
        return Unit
    }
}
