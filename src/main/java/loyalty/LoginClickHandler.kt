/*
 * Handles the login button by tracking a click event on the view model's analytics service and
 * then invoking onLoginSuccess; the callback runs on every click, with no check of any login
 * outcome here.
 */
package loyalty

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import events.ButtonEvents
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel

class LoginClickHandler(
    val viewModel: LoyaltyScreenViewModel,
    val onLoginSuccess: Function0<*>,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleLoginClick",
    "LoyaltyScreen\$handleLoginClick(Llatam/valnodor/modules/loyalty/LoyaltyScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0,
), Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.analyticsService.track(ButtonEvents.click("login_button"))
        onLoginSuccess.invoke()
        return Unit
    }
}
