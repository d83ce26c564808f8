package app.account

import events.AccountEvents
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import menu.Permissions

class CreditCardClickReference(
    val viewModel: MyAccountScreenViewModel,
    val onDone: () -> Unit,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleCreditCardClick",
    "MyAccountScreen\$handleCreditCardClick(Llatam/valnodor/modules/account/MyAccountScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0,
), () -> Unit {
    /**
     * The My Cards menu click is tracked before onDone runs, so onDone is not called if tracking
     * throws.
     */
    override fun invoke() {
        viewModel.analytics.track(AccountEvents.menuClick(Permissions.MY_CARDS))
        onDone()
    }
}
