/*
 * Holds optional data, an optional error and a loading flag, which defaults to false.
 */
package app.scroll

import shop.model.AppError as ErrorInfo

data class UiState(
    val data: Any? = null,
    val error: ErrorInfo? = null,
    val loading: Boolean = false
) {
    companion object
}
