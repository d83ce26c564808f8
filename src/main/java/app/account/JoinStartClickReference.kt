package app.account

import events.ButtonEvents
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
), () -> Unit {
    /**
     * Only the sign-up button click is recorded; this reference takes no callback, so nothing else
     * runs.
     */
    override fun invoke() {
        viewModel.analytics.track(ButtonEvents.click("begin_signup_button"))
    }
}
