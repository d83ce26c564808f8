package loyalty

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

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
    /**
     * The login event is tracked before onLoginSuccess runs, so it is recorded even if the
     * callback navigates away or throws.
     */
    override fun invoke(): Any? {
        viewModel.eventTracker.track(android.support.v4.media.session.a_2.q("login_button"))
        onLoginSuccess.invoke()
        return Unit
    }
}
