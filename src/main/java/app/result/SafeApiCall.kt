package app.result

import kotlinx.coroutines.CancellationException
import shop.model.AppError
import shop.model.AppResult

/**
 * Runs [block] and wraps what it returns as the data of an AppResult, or the failure as its
 * error. Cancellation is passed on.
 */
suspend fun safeApiCall(block: suspend () -> Any?): AppResult = try {
    AppResult(data = block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    AppResult(error = e as? AppError ?: AppError(details = e.message))
}
