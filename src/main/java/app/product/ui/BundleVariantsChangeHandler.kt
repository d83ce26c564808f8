/*
 * Reacts to a bundle choice at a promotion index. It sets bundleMessage to the added text when a
 * variant is given, or to the removed text when it is null. It then publishes a copy of
 * promotionList with that slot replaced.
 */
package app.product.ui

import android.content.Context
import latam.valnodor.R
import shop.model.ProductBundleVariant

class BundleVariantsChangeHandler(val viewModel: ProductDetailViewModel, val context: Context) : Function2<Int, ProductBundleVariant?, Unit> {
    override fun invoke(index: Int, bundleVariant: ProductBundleVariant?) {
        val promotionList = viewModel.promotionList
        val bundleMessage = viewModel.bundleMessage
        if (bundleVariant != null) {
            bundleMessage.value = context.getString(R.string.product_bundles_added_message)
        } else {
            bundleMessage.value = context.getString(R.string.product_bundles_removed_message)
        }
        // The copy is written back as a new list, and index must lie within it or the set throws.
        val mutablePromos = promotionList.value.toMutableList()
        mutablePromos[index] = bundleVariant
        promotionList.value = mutablePromos
    }
}
