/*
 * Runs a suspend call and, depending on an integer kind, either drops its value or wraps it in an
 * AppResult. In the wrapping kinds, exceptions become AppResult errors. For a Retrofit
 * HttpException the error details come from the HTTP status and error body; for any other
 * exception they come from the exception message.
 */
package app.beacon

import app.analytics2.Logger2
import app.json.JsonMapper
import app.json.JsonParseException
import app.logging.AppLogger
import app.scope.CoroutineScopeHolder
import app.utils.AppUtils
import network.auth.MiddlewareErrorResponse
import retrofit2.HttpException
import shop.model.AppError
import shop.model.AppResult

/**
 * Runs [function]; [kind] selects whether its result is discarded or wrapped in an [AppResult],
 * and how a failure is logged and reported.
 */
class SafeCallLambda(
    private val kind: Int,
    private val function: suspend () -> Any?,
) {
    /**
     * Kinds 1 and 3 have no try, so any exception from the function propagates to the caller
     * instead of reaching handleError.
     */
    suspend fun CoroutineScopeHolder.invoke(): Any? = when (kind) {
        1, 3 -> {
            function()
            Unit
        }

        else -> try {
            // On success the value is stored as data, with no error set.
            AppResult(data = function())
        } catch (ex: Exception) {
            handleError(ex)
        }
    }

    /**
     * Only kinds other than 1 and 3 get here. Kind 0 keeps just the message, kind 2 reads a
     * middleware message from the body, kind 4 tags the logger first, and any other kind keeps the
     * raw body.
     */
    private fun handleError(exception: Exception): AppResult<Any?> {
        return when (kind) {
            0 -> {
                val logger = AppLogger.getLogger()
                logger.error(exception)
                AppResult(error = AppError(code = exception.message))
            }

            2 -> {
                val logger = AppLogger.getLogger()
                logger.error(exception)
                AppResult(error = handleHttpError(exception, logger))
            }

            4 -> {
                val logger = AppLogger.getLogger()
                logger.setTag("Constructor")
                logger.error(exception)
                AppResult(error = httpErrorDetails(exception))
            }

            else -> {
                val logger = AppLogger.getLogger()
                logger.error(exception)
                AppResult(error = httpErrorDetails(exception))
            }
        }
    }

    private fun handleHttpError(exception: Exception, logger: Logger2): AppError {
        if (exception !is HttpException) {
            return AppError(code = exception.message)
        }
        val response = exception.response()
        val errorMessage = response?.errorBody()?.string()
        // A body that is not valid JSON is logged as a warning and treated as having no middleware
        // message.
        val middlewareError = try {
            JsonMapper.instance.fromJson(errorMessage, MiddlewareErrorResponse::class.java)
        } catch (jsonException: JsonParseException) {
            logger.warn(jsonException)
            null
        }
        // An error that carries a middleware message is logged at info level, otherwise at error
        // level.
        if (middlewareError?.message != null) {
            logger.info(exception)
        } else {
            logger.error(exception)
        }
        // The status code is mapped to an error type, and the fixed fallback text is used when no
        // middleware message was parsed.
        return AppError(
            type = AppUtils.toErrorType(response?.code()),
            message = middlewareError?.message
                ?: "Desafortunadamente, ocurrió un error. Por favor, inténtalo nuevamente.",
        )
    }

    /**
     * Unlike handleHttpError, this puts the unparsed error body into code and sets no message.
     */
    private fun httpErrorDetails(exception: Exception): AppError {
        if (exception !is HttpException) {
            return AppError(code = exception.message)
        }
        val response = exception.response()
        val body = response?.errorBody()?.string()
        return AppError(type = AppUtils.toErrorType(response?.code()), code = body)
    }
}
