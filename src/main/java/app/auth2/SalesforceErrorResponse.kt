package app.auth2

/**
 * The commerce backend's error body: `{"error": {"code", "message", "detail": {"code", "message"}}}`.
 */
data class SalesforceErrorResponse(
    val error: SalesforceError? = null,
)

data class SalesforceError(
    val code: ApiErrorCode? = null,
    val message: String? = null,
    val detail: SalesforceErrorDetail? = null,
)

data class SalesforceErrorDetail(
    val code: ApiErrorCode? = null,
    val message: String? = null,
)
