/*
 * Bundles an optional payload, an optional error and a loading flag, all defaulting to empty or
 * false.
 */
package shop.model

data class AppResult(
    val data: Any? = null,
    val error: AppError? = null,
    val loading: Boolean = false,
)
