/*
 * Forwards a store selection to onSelect together with the view model's current favorite store id,
 * either of which may be null, and returns Unit.
 */
package app.product.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class StoreSelectHandler(
    @JvmField val onSelect: Function2<Any?, Any?, Any?>,
    @JvmField val viewModel: ProductDetailViewModel
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "handleSelectStoreClick",
    "ProductScreen\$handleSelectStoreClick(Lkotlin/jvm/functions/Function2;Llatam/valnodor/modules/product/ProductScreenViewModel;Ljava/lang/String;)V",
    0
), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // A null store id is accepted and passed through unchanged.
        val storeId = o as String?
        val favoriteStoreId = viewModel.favoriteStoreId.value as String?
        onSelect.invoke(storeId, favoriteStoreId)
        return Unit
    }
}
