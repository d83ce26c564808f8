package app.core

import app.auth2.SalesforceErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.auth.MiddlewareErrorResponse
import retrofit2.HttpException
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode
import timber.log.Timber

/**
 * Runs one backend call off the main thread and hands back its outcome as an [AppResult]: the
 * value, or an [AppError] carrying the message the backend gave (its error body) or the fixed
 * default one.
 */
class RequestWrapper(
    val errorMapper: Any?,
    val requestInterceptor: Any?,
) {
    suspend fun execute(block: suspend () -> Any?): AppResult = withContext(Dispatchers.IO) {
        try {
            AppResult(data = block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            AppResult(error = toAppError(e))
        }
    }

    suspend fun runOnDispatcher(block: suspend () -> Any?): AppResult = execute(block)

    private fun toAppError(e: Exception): AppError = when (e) {
        is AppError -> e
        is HttpException -> {
            val body = e.response()?.errorBody()?.string()
            val message = try {
                val salesforceError = Gson().fromJson(body, SalesforceErrorResponse::class.java)?.error
                salesforceError?.detail?.message ?: salesforceError?.message
                    ?: Gson().fromJson(body, MiddlewareErrorResponse::class.java)?.message
            } catch (jsonException: JsonParseException) {
                null
            }
            val type = when (e.code()) {
                401, 403 -> ErrorCode.Authorization
                404 -> ErrorCode.NotFound
                else -> ErrorCode.Internal
            }
            message?.let { AppError(type, it, body) } ?: AppError(type, details = body)
        }
        is SocketTimeoutException -> AppError(ErrorCode.Timeout, details = e.message)
        is IOException -> AppError(ErrorCode.Connection, details = e.message)
        else -> AppError(details = e.message)
    }
}
