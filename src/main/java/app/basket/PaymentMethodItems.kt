/*
 * Renders one payment option row of a lazy list. It marks the row selected when the option's type
 * equals selectedMethod, picks an icon and a label for that type, and shows them in a clickable
 * card. Clicking runs a SelectPaymentAction built from the option, the full list, the coroutine
 * scope holder, the list state and onSelect. A gap follows every row except the last.
 */
package app.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ComposeLambda
import app.compose.util.ComposeUtilities
import app.coroutines.CoroutineScopeHolder
import app.payment.PaymentComposables
import app.payment.actions.SelectPaymentAction
import app.ui5.UiHelpers
import latam.valnodor.R
import shop.model.PaymentMethod
import shop.model.PaymentOption

class PaymentMethodItems(
    val items: List<PaymentOption>,
    val selectedMethod: PaymentMethod,
    val wallet: CoroutineScopeHolder,
    val lazyState: LazyListState,
    val onSelect: Function1<PaymentOption, Unit>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        val method = option.type
        val isSelected = method == selectedMethod
        // Types outside these four get a null icon, which is passed unchanged into the card
        // content.
        val iconRes = when (method) {
            PaymentMethod.CREDIT_CARD -> R.drawable.ic_credit_card
            PaymentMethod.PIX -> R.drawable.ic_pix
            PaymentMethod.PAYPAL -> R.drawable.ic_paypal
            PaymentMethod.OXXO_CASH -> R.drawable.ic_oxxo
            else -> null
        }
        val labelRes = PaymentComposables.paymentMethodLabelRes(option.type)
        val label = stringResource(labelRes)
        // Remembered against these inputs, so the action object is rebuilt only when one of them
        // changes, not on every recomposition.
        val onClick = remember(items, wallet, lazyState, onSelect, option) {
            SelectPaymentAction(option, items, wallet, onSelect, lazyState)
        }

        @Suppress("UNCHECKED_CAST")
        UiHelpers.ClickableCard(
            isSelected,
            onClick,
            content = rememberComposableLambda(1374739231, true, ComposeLambda(14, iconRes, label))
                as @Composable () -> Unit,
        )

        // With three options, indexes 0 and 1 get a gap after them and index 2 does not.
        if (items.lastIndex != index) {
            ComposeUtilities.Gap(Modifier, true)
        }
    }
}
