/*
 * Records a click labelled begin_signup_button through the view model's analytics service and
 * returns Unit. Unlike the address and card references, it takes no follow-up callback and runs
 * nothing else.
 */
package app.account

import events.ButtonEvents
import latam.valnodor.modules.account.MyAccountScreenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class JoinStartClickReference(
    val viewModel: MyAccountScreenViewModel,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleJoinStartClick",
    "MyAccountScreen\$handleJoinStartClick(Llatam/valnodor/modules/account/MyAccountScreenViewModel;)V",
    0,
), () -> Any? {
    override fun invoke(): Any? {
        viewModel.analyticsService.track(ButtonEvents.click("begin_signup_button"))
        return Unit
    }
}
