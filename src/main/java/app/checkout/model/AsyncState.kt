package app.checkout.model

import shop.model.AppResult

/**
 * A part of the payment section that loads on its own (saved cards, installments, a gift card added or taken off):
 * the app's [AppResult] (`data`, `error`, `loading`) under the generic name the payment composables write; the type
 * of its data is the caller's to read.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AsyncState<T> = AppResult
