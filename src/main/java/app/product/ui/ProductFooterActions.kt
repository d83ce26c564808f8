package app.product.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import latam.valnodor.R

// What ProductFooterContent calls in the product page's package that no file declared (written from its calls).

/** The footer's main button: adds to the basket when [purchasable], else opens "notify me" ([notifyState]). */
class AddToCartClick(
    private val kind: Int,
    private val onAddToCart: Function0<*>,
    private val onNotifyMe: Function0<*>,
    private val notifyState: MutableState<Boolean>,
    private val purchasable: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        if (purchasable) onAddToCart() else NotifyMeClick(onNotifyMe, notifyState, kind).invoke()
    }
}

/** "Notify me": [onNotifyMe], then the form opens ([notifyState]). */
class NotifyMeClick(private val onNotifyMe: Function0<*>, private val notifyState: MutableState<Boolean>, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        onNotifyMe()
        notifyState.value = true
    }
}

/** The loyalty points label's semantics: the product's id as its tag. */
class ProductIdSemantics(private val productId: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = productId
    }
}

/** The basket's most pieces of a product ([maxQuantity]), above the footer's quantity or button. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object MaxQuantityNotice {
    @JvmStatic
    fun render(maxQuantity: Int?, changed: Int, composer: Composer) {
        val draw: @Composable () -> Unit = {
            if (maxQuantity != null) Text(stringResource(R.string.product_footer_max_quantity, maxQuantity), style = MaterialTheme.typography.bodySmall)
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
