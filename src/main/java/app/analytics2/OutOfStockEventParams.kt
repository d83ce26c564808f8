/*
 * Analytics payload reporting an out-of-stock product; only productId, productName and
 * productBrand are non-null, and with no defaults every one of the twelve fields must be passed.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class OutOfStockEventParams(
    val productId: String,
    val productName: String,
    val variantId: String?,
    val imageUrl: String?,
    val price: Float?,
    val productCategory: String?,
    val productCategoryId: String?,
    val productCategory2: String?,
    val productCategoryId2: String?,
    val productCategory3: String?,
    val productCategoryId3: String?,
    val productBrand: String
) : AnalyticsEventParams(AnalyticsEvent2.OUT_OF_STOCK)
