package model

import shop.model.AppError
import shop.model.AppResult

/**
 * A request's result with its data typed, as the shipping view model (app/basket2/ShippingViewModel) keeps it:
 * [shop.model.AppResult] with a type. In no file: written from its callers.
 */
data class Resource<T>(val data: T? = null, val error: AppError? = null, val isLoading: Boolean = false)

/** The app's result with its data read as [T]. */
@Suppress("UNCHECKED_CAST")
fun <T> AppResult.toResource(): Resource<T> = Resource(data as T?, error, loading)
