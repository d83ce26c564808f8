/*
 * Wraps a product-id callback as a one-argument function reference, so a basket product click
 * simply forwards the id to onProductClick.
 */
package checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class BasketProductClickHandler(
    val onProductClick: (String) -> Unit,
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "handleBasketProductClick",
    "BasketScreen\$handleBasketProductClick(Lkotlin/jvm/functions/Function1;Ljava/lang/String;)V",
    0,
), Function1<String, Unit> {
    override fun invoke(productId: String) {
        this.onProductClick.invoke(productId)
    }
}
