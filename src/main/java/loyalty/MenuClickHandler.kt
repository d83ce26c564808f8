package loyalty

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import shop.model.LoyaltyMenuItem

class MenuClickHandler(
    val viewModel: LoyaltyScreenViewModel,
    val onMenuNavigate: Function1<*, *>,
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "handleMenuClick",
    "LoyaltyScreen\$handleMenuClick(Llatam/valnodor/modules/loyalty/LoyaltyScreenViewModel;Lkotlin/jvm/functions/Function1;Llatam/valnodor/domain/model/LoyaltyMenuItem;)V",
    0,
), Function1<Any?, Any?> {
    /**
     * The argument must be a LoyaltyMenuItem, or the cast throws ClassCastException. Tracking and
     * navigation are left to selectMenuItem.
     */
    override fun invoke(p1: Any?): Any? {
        val item = p1 as LoyaltyMenuItem
        selectMenuItem(viewModel, onMenuNavigate as (String) -> Unit, item)
        return Unit
    }
}
