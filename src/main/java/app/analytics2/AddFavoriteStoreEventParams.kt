/*
 * Analytics payload for adding a favorite store, carrying the store as a PricedItem.
 */
package app.analytics2

import app.task.AnalyticsEventParams
import shop.model.PricedItem

data class AddFavoriteStoreEventParams(
    val store: PricedItem
) : AnalyticsEventParams(AnalyticsEvent2.ADD_FAVORITE_STORE)
