package app.core

import app.coroutines3.MultiCaseSuspendLambda
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.constructor.core.ConstructorIo
import javax.inject.Provider
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import shop.model.SearchParams
import timber.log.Timber

/**
 * The app's kinds of the R8-merged TaggedDispatcher, moved here from TaggedDispatcher.kt (left out of
 * the build: its other kinds are Firebase, Retrofit, OkHttp, camera and map internals): the error
 * mapper (kind 4), the request wrapper (kind 5) and the product search (kind 13).
 */
class TaggedDispatcher {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(errorMapper: TaggedDispatcher, salesforceExceptionsRepository: app.auth2.SalesforceExceptionsRepository) {
        kind = 5
        first = errorMapper
        second = salesforceExceptionsRepository
    }

    constructor(searchDataSource: app.search.data.SearchDataSource, settingsRepository: appsettings.SettingsRepository) {
        kind = 13
        first = searchDataSource
        second = settingsRepository
    }

    constructor(basketRepositoryProvider: Provider<*>, authenticationRepositoryProvider: Provider<*>) {
        kind = 4
        first = basketRepositoryProvider
        second = authenticationRepositoryProvider
    }

    suspend fun mapErrorMessage(response: Response<*>?): shop.model.ErrorResult {
        // The error body is read once here, and that text is kept in `rawBody`.
        val body = response?.errorBody()?.string()
        val parsed = try {
            Gson().fromJson(body, TypeToken.get(app.auth2.SalesforceErrorResponse::class.java)) as app.auth2.SalesforceErrorResponse?
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
        if (parsed == null) {
            return shop.model.ErrorResult(app.utils.HttpErrors.fromStatusCode(response?.code()))
        }
        val result = shop.model.ErrorResult(app.utils.HttpErrors.fromStatusCode(response?.code()))
        result.rawBody = body
        // The detail code takes precedence over the top-level code, both here and for the switch
        // index below.
        when (parsed.error?.detail?.code ?: parsed.error?.code) {
            app.auth2.SalesforceErrorCode.INVALID_VERIFICATION_CODE -> result.code = shop.model.ErrorCode.INVALID_VERIFICATION_CODE
            else -> {}
        }
        val errorCode = parsed.error?.detail?.code ?: parsed.error?.code
        // Branch index taken from the enum's generated switch mapping
        val caseIndex = if (errorCode == null) -1 else app.auth2.ErrorCodeMapping.SWITCH_MAP[errorCode.ordinal]
        when (caseIndex) {
            2 -> result.message = "Ya existe una direcci\u00f3n com ese nombre. Por favor, cambia el nombre de la direcci\u00f3n."
            3 -> result.message = "El carrito ha superado el valor m\u00e1ximo por compra."
            4 -> {
                // This case refreshes the basket as a side effect and sets no message.
                val basketRepository = (first as Provider<*>).get() as app.basket3.BasketRepository
                basketRepository.refresh()
            }
            5 -> result.message = "El valor del regalo ha excedido el m\u00e1ximo"
            // "%c" is left in the message as is; it is not substituted here.
            6 -> result.message = "El cup\u00f3n %c ya ha sido utilizado."
            7 -> result.message = "Cup\u00f3n es un campo obligatorio."
            8 -> result.message = "El cup\u00f3n %c est\u00e1 caducado."
            9 -> result.message = "El cup\u00f3n %c est\u00e1 caducado."
            10 -> result.message = ""
            11 -> result.message = "El correo electr\u00f3nico es incorrecto. Por favor verif\u00edquelo."
            12 -> result.message = "El cup\u00f3n %c no se puede agregar porque se ha excedido su l\u00edmite."
            13 -> result.message = "Ya existe una cuenta registrada con ese correo. Inicie sesi\u00f3n o elija otro correo electr\u00f3nico para registrarse."
            14, 15 -> {
                // Both cases clear the stored session and set no message.
                val authenticationRepository = (second as Provider<*>).get() as auth2.AuthenticationRepository
                authenticationRepository.clearSession()
            }
            16 -> result.message = parsed.error?.detail?.message ?: "El valor del regalo ha excedido el m\u00e1ximo"
            17, 18 -> result.message = parsed.error?.detail?.message
                ?: "Desafortunadamente, ocurri\u00f3 un error. Por favor, int\u00e9ntalo nuevamente."
            19 -> result.message = "El cup\u00f3n %c no est\u00e1 activo."
            20 -> result.message = "El cup\u00f3n %c no es v\u00e1lido para los productos de tu carrito."
            21 -> result.message = "Producto no disponible para esta cantidad."
            22 -> result.message = "Producto no disponible para esta cantidad."
            23 -> result.message = parsed.error?.detail?.message ?: ""
            24 -> result.message = "El cup\u00f3n %c no se puede agregar porque se ha excedido su l\u00edmite."
            25 -> result.message = "Pedido no completado. Int\u00e9ntelo de nuevo m\u00e1s tarde."
            26 -> result.message = "No ha sido posible cambiar la contrase\u00f1a. Por favor, compruebe que la actual es correcta."
            27 -> result.message = "El valor de los productos ha cambiado. Por favor revisa tu pedido."
            28 -> result.message = "El sitio est\u00e1 fuera de l\u00ednea"
            29 -> result.message = parsed.error?.detail?.message
                ?: "Desafortunadamente, ocurri\u00f3 un error. Por favor, int\u00e9ntalo nuevamente."
            30 -> result.message = "Este login ya est\u00e1 en uso. Por favor inicia sesi\u00f3n o elige otro para registrarte."
            31 -> result.message = "La tarjeta de regalo no est\u00e1 disponible temporalmente, por favor, int\u00e9ntelo de nuevo m\u00e1s tarde."
            32 -> result.message = "N\u00famero/PIN incorrecto. Por favor, confirme que lo introdujo correctamente o contacte con la l\u00ednea de Atenci\u00f3n al Cliente."
            33 -> result.message = "El saldo de esta tarjeta de regalo es \$0,00. Por favor, seleccione otro m\u00e9todo de pago."
            34 -> result.message = "Ha superado el valor m\u00e1ximo permitido de la tarjeta de regalo. Por favor, seleccione otro m\u00e9todo de pago para completar el pedido."
            35 -> result.message = "El pago con tarjeta de regalo no est\u00e1 habilitado actualmente. Por favor, int\u00e9ntelo de nuevo m\u00e1s tarde."
            else -> {}
        }
        return result
    }

    suspend fun searchWithExclusive(searchParams: SearchParams): Any? {
        val config = (second as appsettings.SettingsRepository).currentSettings().data as shop.model.AppSettings?
        val modified = if (config == null || config.features?.contains(shop.model.Feature.WEB_EXCLUSIVE_PRODUCTS) != true) searchParams else {
            val filtersAdd = ("webExclusive" to listOf("False"))
            searchParams.copy(filters = (searchParams.filters ?: emptyList()) + filtersAdd)
        }
        val client = ConstructorIo
        return app.util6.ApiCalls.call(app.search.data.SearchCoroutine(modified, client, null, 19))
    }

    suspend fun runOnDispatcher(block: Function1<*, *>): Any? =
        withContext(Dispatchers.IO, MultiCaseSuspendLambda(block, this, null))
}
