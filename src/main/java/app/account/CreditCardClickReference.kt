/*
 * Records a menu click on MY_CARDS through the view model's analytics service and then runs
 * onDone, acting as a zero-argument function reference named handleCreditCardClick. The event is
 * tracked before onDone runs, and the call returns Unit.
 */
package app.account

import events.AccountEvents
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import app.navigation2.AccountSubpage as Permissions
import latam.valnodor.modules.account.MyAccountScreenViewModel

class CreditCardClickReference(
    val viewModel: MyAccountScreenViewModel,
    val onDone: () -> Unit,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleCreditCardClick",
    "MyAccountScreen\$handleCreditCardClick(Llatam/valnodor/modules/account/MyAccountScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0,
), () -> Any? {
    override fun invoke(): Any? {
        viewModel.analyticsService.track(AccountEvents.menuClick(Permissions.MY_CARDS))
        onDone()
        return Unit
    }
}
