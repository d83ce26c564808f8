/*
 * Reports a click on the begin-signup button to the view model's analytics service and does
 * nothing else; the FunctionReferenceImpl arity of 0 matches its no-argument invoke.
 */
package loyalty

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import events.ButtonEvents
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel

class BeginSignupClick(
    val viewModel: LoyaltyScreenViewModel,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleJoinStartClick",
    "LoyaltyScreen\$handleJoinStartClick(Llatam/valnodor/modules/loyalty/LoyaltyScreenViewModel;)V",
    0,
), Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.analyticsService.track(ButtonEvents.click("begin_signup_button"))
        return Unit
    }
}
