/*
 * Maps failed requests to app errors and runs request blocks, with the role chosen by `kind`. Kind
 * 4 is the error mapper, and its `first` and `second` are providers of the basket and
 * authentication repositories. Kind 5 is the request wrapper, and its `first` must be a kind-4
 * instance because `runOnDispatcher` casts it and sends HTTP failures to its `mapErrorMessage`.
 * The untyped slots are cast to whatever their role needs, so a slot filled with the wrong object
 * fails only when that cast runs. Mapping an error can also clear the cached basket or the stored
 * session.
 */
package app.core

import app.auth2.SalesforceErrorCode
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.VerificationError
import timber.log.Timber

/**
 * The app's kinds of the R8-merged TaggedDispatcher, moved here from TaggedDispatcher.kt (left out of
 * the build: its other kinds are Firebase, Retrofit, OkHttp, camera and map internals): the error
 * mapper (kind 4) and the request wrapper (kind 5, also named RequestWrapper). The product search
 * (kind 13) stays in TaggedDispatcher.kt: nothing calls it.
 */
class TaggedDispatcher {
    /**
     * Set once by a constructor: 4 for the error mapper, 5 for the request wrapper; no method here
     * checks it before casting the slots.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 5 stores the mapper here, and kind 4 stores the basket repository provider, which is
     * resolved only when a basket-not-found code arrives.
     */
    @JvmField
    var first: Any? = null

    /**
     * For kind 4 this is the authentication provider, read only for the two token codes.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores the kind and both slots as given, without checking that they fit the role that kind
     * implies.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * `errorMapper` must be a kind-4 instance, or the cast in `runOnDispatcher` fails on the first
     * HTTP error.
     */
    constructor(errorMapper: TaggedDispatcher, salesforceExceptionsRepository: app.auth2.SalesforceExceptionsRepository) {
        kind = 5
        first = errorMapper
        second = salesforceExceptionsRepository
    }

    /**
     * The providers are kept unresolved, so each repository is obtained only when an error case
     * needs it.
     */
    constructor(basketRepositoryProvider: Provider<*>, authenticationRepositoryProvider: Provider<*>) {
        kind = 4
        first = basketRepositoryProvider
        second = authenticationRepositoryProvider
    }

    suspend fun mapErrorMessage(response: Response<*>?): AppError {
        // The error body is read once here, and that text is kept in `details`.
        val body = response?.errorBody()?.string()
        // Gson yields null for a null or empty body, so a missing body and malformed JSON (logged
        // below) both take the plain status-code path.
        val parsed = try {
            Gson().fromJson(body, TypeToken.get(app.auth2.SalesforceErrorResponse::class.java)) as app.auth2.SalesforceErrorResponse?
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
        // Without a parsed body, the error holds only the status-code mapping, with no details or
        // message.
        if (parsed == null) {
            return AppError(app.utils.HttpErrors.fromStatusCode(response?.code()))
        }
        // The code comes from the HTTP status unless the verification switch overrides it, and
        // `details` keeps the raw body text.
        val result = AppError(app.utils.HttpErrors.fromStatusCode(response?.code()))
        result.details = body
        // The detail code takes precedence over the top-level code, both here and for the switch
        // below.
        when (parsed.error?.detail?.code ?: parsed.error?.code) {
            // Example: a detail code of INVALID_VERIFICATION_CODE under a top-level
            // BASKET_NOT_FOUND sets the verification code, and because the second switch uses the
            // same precedence, the basket cache is not cleared.
            SalesforceErrorCode.INVALID_VERIFICATION_CODE -> result.code = VerificationError.INVALID_VERIFICATION_CODE
            else -> {}
        }
        val errorCode = parsed.error?.detail?.code ?: parsed.error?.code
        when (errorCode) {
            SalesforceErrorCode.ADDRESS_ID_ALREADY_IN_USE -> result.message = "Ya existe una direcci\u00f3n com ese nombre. Por favor, cambia el nombre de la direcci\u00f3n."
            SalesforceErrorCode.BASKET_MAX_VALUE -> result.message = "El carrito ha superado el valor m\u00e1ximo por compra."
            SalesforceErrorCode.BASKET_NOT_FOUND -> {
                // This case drops the cached basket as a side effect and sets no message.
                val basketRepository = (first as Provider<*>).get() as app.basket3.BasketRepository
                basketRepository.clearBasketCache()
            }
            SalesforceErrorCode.BONUS_PRODUCT_QUANTITY_EXCEPTION -> result.message = "El valor del regalo ha excedido el m\u00e1ximo"
            // "%c" is left in the message as is; it is not substituted here.
            SalesforceErrorCode.COUPON_CODE_ALREADY_REDEEMED -> result.message = "El cup\u00f3n %c ya ha sido utilizado."
            SalesforceErrorCode.COUPON_CODE_MISSING -> result.message = "Cup\u00f3n es un campo obligatorio."
            SalesforceErrorCode.COUPON_CODE_UNKNOWN -> result.message = "El cup\u00f3n %c est\u00e1 caducado."
            SalesforceErrorCode.COUPON_DISABLED -> result.message = "El cup\u00f3n %c est\u00e1 caducado."
            SalesforceErrorCode.CPF_DUPLICATED -> result.message = ""
            SalesforceErrorCode.CUSTOMER_NOT_FOUND -> result.message = "El correo electr\u00f3nico es incorrecto. Por favor verif\u00edquelo."
            SalesforceErrorCode.CUSTOMER_REDEMPTION_LIMIT_EXCEEDED -> result.message = "El cup\u00f3n %c no se puede agregar porque se ha excedido su l\u00edmite."
            SalesforceErrorCode.CUSTOMER_ALREADY_EXISTS -> result.message = "Ya existe una cuenta registrada con ese correo. Inicie sesi\u00f3n o elija otro correo electr\u00f3nico para registrarse."
            SalesforceErrorCode.EXPIRED_TOKEN, SalesforceErrorCode.INVALID_ACCESS_TOKEN_EXCEPTION -> {
                // Both cases clear the stored session and set no message.
                val authenticationRepository = (second as Provider<*>).get() as auth2.AuthRepository2
                authenticationRepository.clearSession()
            }
            // The server's detail message is preferred, with the fixed text used only when it is
            // null; the later cases that read the detail message follow the same pattern.
            SalesforceErrorCode.GIFT_LIMIT_REACHED_PROMOTION -> result.message = parsed.error?.detail?.message ?: "El valor del regalo ha excedido el m\u00e1ximo"
            SalesforceErrorCode.MAXXING_REWARD_VALIDATION_ERROR, SalesforceErrorCode.MAXXING_REWARD_CHECKOUT_VALIDATION -> result.message = parsed.error?.detail?.message
                ?: "Desafortunadamente, ocurri\u00f3 un error. Por favor, int\u00e9ntalo nuevamente."
            SalesforceErrorCode.NO_ACTIVE_PROMOTION -> result.message = "El cup\u00f3n %c no est\u00e1 activo."
            SalesforceErrorCode.NO_APPLICABLE_PROMOTION -> result.message = "El cup\u00f3n %c no es v\u00e1lido para los productos de tu carrito."
            SalesforceErrorCode.PRODUCT_NOT_AVAILABLE -> result.message = "Producto no disponible para esta cantidad."
            SalesforceErrorCode.PRODUCT_MAX_QUANTITY -> result.message = "Producto no disponible para esta cantidad."
            // Here the fallback is empty text, so a missing detail message still leaves `message`
            // non-null.
            SalesforceErrorCode.POINTS_FOR_CASH_ERROR -> result.message = parsed.error?.detail?.message ?: ""
            SalesforceErrorCode.REDEMPTION_LIMIT_EXCEEDED -> result.message = "El cup\u00f3n %c no se puede agregar porque se ha excedido su l\u00edmite."
            SalesforceErrorCode.TECHNICAL_ERROR -> result.message = "Pedido no completado. Int\u00e9ntelo de nuevo m\u00e1s tarde."
            SalesforceErrorCode.UPDATE_PASSWORD -> result.message = "No ha sido posible cambiar la contrase\u00f1a. Por favor, compruebe que la actual es correcta."
            SalesforceErrorCode.AMOUNT_DONT_MATCH -> result.message = "El valor de los productos ha cambiado. Por favor revisa tu pedido."
            SalesforceErrorCode.SITE_OFFLINE_EXCEPTION -> result.message = "El sitio est\u00e1 fuera de l\u00ednea"
            SalesforceErrorCode.CLICK_AND_COLLECT_ERROR -> result.message = parsed.error?.detail?.message
                ?: "Desafortunadamente, ocurri\u00f3 un error. Por favor, int\u00e9ntalo nuevamente."
            SalesforceErrorCode.LOGIN_ALREADY_IN_USE -> result.message = "Este login ya est\u00e1 en uso. Por favor inicia sesi\u00f3n o elige otro para registrarte."
            SalesforceErrorCode.GIFT_CARD_PROSODIE_IS_NOT_AVAILABLE -> result.message = "La tarjeta de regalo no est\u00e1 disponible temporalmente, por favor, int\u00e9ntelo de nuevo m\u00e1s tarde."
            SalesforceErrorCode.GIFT_CARD_CODE_OR_PIN_INVALID -> result.message = "N\u00famero/PIN incorrecto. Por favor, confirme que lo introdujo correctamente o contacte con la l\u00ednea de Atenci\u00f3n al Cliente."
            // The backslash keeps the dollar sign literal, so it is not read as a Kotlin string
            // template.
            SalesforceErrorCode.GIFT_CARD_NO_REMAINING_BALANCE -> result.message = "El saldo de esta tarjeta de regalo es \$0,00. Por favor, seleccione otro m\u00e9todo de pago."
            SalesforceErrorCode.GIFT_CARD_AMOUNT_ITEMS_EXCEEDED -> result.message = "Ha superado el valor m\u00e1ximo permitido de la tarjeta de regalo. Por favor, seleccione otro m\u00e9todo de pago para completar el pedido."
            SalesforceErrorCode.GIFT_CARD_ERROR -> result.message = "El pago con tarjeta de regalo no est\u00e1 habilitado actualmente. Por favor, int\u00e9ntelo de nuevo m\u00e1s tarde."
            else -> {}
        }
        // Codes with no case leave `message` unset, so the caller gets the status-based code and,
        // when a body was parsed, its raw text.
        return result
    }

    /**
     * The block runs on the IO dispatcher, and any value it returns, including null, becomes the
     * result's data.
     */
    suspend fun runOnDispatcher(block: suspend () -> Any?): AppResult =
        withContext(Dispatchers.IO) {
            try {
                AppResult(data = block())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the caller's coroutine stops it
                // instead of turning into an error result; this catch must stay ahead of the
                // general `Exception` one.
                throw e
            } catch (e: AppError) {
                // An `AppError` thrown by the block is passed through unchanged.
                AppResult(error = e)
            } catch (e: HttpException) {
                // The error body is read and mapped by the kind-4 instance in `first`, which may
                // clear the basket cache or the session.
                AppResult(error = (first as TaggedDispatcher).mapErrorMessage(e.response()))
            } catch (e: SocketTimeoutException) {
                AppResult(error = AppError(ErrorCode.Timeout, details = e.message))
            } catch (e: IOException) {
                AppResult(error = AppError(ErrorCode.Connection, details = e.message))
            } catch (e: Exception) {
                // Any other exception is logged and becomes an error carrying only its message.
                Timber.e(e)
                AppResult(error = AppError(details = e.message))
            }
        }

    /**
     * Same behaviour as `runOnDispatcher`, under the name that other callers use.
     */
    suspend fun execute(block: suspend () -> Any?): AppResult = runOnDispatcher(block)
}
