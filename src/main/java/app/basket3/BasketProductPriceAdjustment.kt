package app.basket3

/** The order's price adjustments are read with the basket's adjustment type. */
typealias BasketProductPriceAdjustment = BasketProductItemPriceAdjustmentResponse
