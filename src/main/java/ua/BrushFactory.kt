package ua

import shop.model.AppError
import shop.model.AppResult

/** What a store selection without a store id answers (FulfilmentStoreLambda, StoreLookupLambda); written from their calls. */
object BrushFactory {
    fun missingIdResult(): AppResult = AppResult(error = AppError(details = "[CheckoutRepository] Store id is missing"))
}
