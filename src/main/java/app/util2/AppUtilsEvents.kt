package app.util2

import app.analytics2.AddToWishlistEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectionMode
import shop.model.ProductItem
import shop.model.PromotionParams

// The add-to-wishlist event of util2's AppUtils, moved here from AppUtilsComposables.kt (left out of the build:
// it reads ProductItem.itemId(), a member no file holds, and its items come from the home part's lowered
// com.bumptech.glide.e_2.Q, whose arguments differ).

fun AppUtils.Companion.createAddToWishlistAction(
    product: ProductItem,
    trackingMethod: PromotionParams?,
    type: SelectionMode
): AnalyticsEvent {
    return AnalyticsEvent(
        AnalyticsEvent2.ADD_TO_WISHLIST,
        AddToWishlistEventParams(
            product.itemId(),
            com.bumptech.glide.e_2.Q(product, trackingMethod, null),
            type
        )
    )
}
