/*
 * Handles the transactions button: it tracks a click event through the view model's analytics
 * service first and only then calls onHistoryNavigate, so the event is recorded even if navigation
 * throws.
 */
package loyalty

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import events.ButtonEvents
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel

class HistoryClickHandler(
    val viewModel: LoyaltyScreenViewModel,
    val onHistoryNavigate: Function0<*>,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleHistoryClick",
    "LoyaltyScreen\$handleHistoryClick(Llatam/valnodor/modules/loyalty/LoyaltyScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0,
), Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.analyticsService.track(ButtonEvents.click("transactions_button"))
        onHistoryNavigate.invoke()
        return Unit
    }
}
