package loyalty

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Function reference wrapper. Invoking it only records the begin-signup tracking event and returns
 * Unit.
 */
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
        viewModel.eventTracker.track(android.support.v4.media.session.a_2.q("begin_signup_button"))
        return Unit
    }
}
