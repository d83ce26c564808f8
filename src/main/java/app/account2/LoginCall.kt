package app.account2

import app.auth2.SalesforceJwtTokenPayload
import app.auth2.decodeJwtPayload
import auth2.AuthApi
import auth2.CustomerApi
import auth2.LoginRequest
import auth2.RegistrationRequest
import auth2.RegisterResponse
import java.text.SimpleDateFormat
import java.util.Locale
import network.auth.MiddlewareJwtRefreshTokenPayload
import retrofit2.HttpException
import shop.model.AppError
import shop.model.Authentication
import shop.model.ErrorCode
import shop.model.Gender2
import shop.model.User
import timber.log.Timber

// Branch 9 of ApiRequestLambda (the customer log-in, e-mail and password or guest), moved into a
// file of its own: the other branches of that switch call classes no file declares.

/**
 * Logs in through POST customers/auth. The tokens come back in the response headers; the
 * customer, when the body names one, in the body.
 */
suspend fun AuthApi.loginCall(loginRequest: LoginRequest, authorization: String?, sensorData: String): Authentication {
    val rawResponse = loginCustomer(loginRequest, authorization, sensorData)
    val headers = rawResponse.raw().headers
    val authorizationHeader = headers["Authorization"]
    val sfccGateway = headers["x-sf-cc-gateway-authorization"]
    // Success needs a 2xx status plus both the Authorization and x-sf-cc-gateway-authorization
    // headers. If either header is missing, the response goes down the error path even when the
    // status is a success.
    if (rawResponse.isSuccessful && authorizationHeader != null && sfccGateway != null) {
        val creds = rawResponse.body()
        // A User is built only when the body names the customer; otherwise the Authentication
        // still carries the id and both headers, but with a null user
        // (email, first name and last name all present).
        val user = if (creds != null && creds.email != null && creds.firstName != null && creds.lastName != null) creds.toUser() else null

        // The expiration is read from the claims of the Authorization token. The `!!` throws a
        // NullPointerException when parsing yields null, so a token that cannot be parsed fails
        // the login here instead of returning an Authentication.
        val expiration = decodeJwtPayload(SalesforceJwtTokenPayload::class.java, authorizationHeader)!!.expiration

        return Authentication(creds?.customerId ?: "", user, authorizationHeader, sfccGateway, null, expiration, null)
    } else {
        Timber.e(HttpException(rawResponse))
        // A 401 status gets a fixed Spanish message, with the error body as details. Every other
        // failure goes to the request wrapper's error mapping as an HttpException. Both cases are
        // logged first and then thrown.
        val result = if (rawResponse.code() == 401) {
            AppError(
                type = ErrorCode.Authorization,
                message = "Credenciales inválidas. Por favor, verifique usuario o contraseña.",
                details = rawResponse.errorBody()?.string()
            )
        } else {
            HttpException(rawResponse)
        }
        // This never returns a value on failure; the caller always receives the thrown error.
        throw result
    }
}

/**
 * The customer of a log-in or authentication body as the app's user.
 */
fun RegisterResponse.toUser(): User = User(
    customerId,
    customerNumber,
    email,
    firstName,
    lastName,
    // The mobile number takes priority, and the home number is used only when there is none.
    phoneMobile ?: phoneHome,
    birthday?.let { birthday -> SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday) },
    when (gender) {
        1 -> Gender2.MALE
        2 -> Gender2.FEMALE
        else -> Gender2.PREFER_NOT_SAY
    },
    nationalId,
    isSubscribedByEmail,
    isBeautyClubMember,
    favoriteStoreId,
    isSubscribedByWhatsapp,
    isBeautyClubMember,
    constructorUserId,
    bcUserId
)

/**
 * The customer of a refreshed or social session as the app's user (the same fields as [RegisterResponse]).
 */
fun CustomerInfoResponse.toUser(): User = User(
    customerId,
    customerNumber,
    email,
    firstName,
    lastName,
    phoneMobile ?: phoneHome,
    birthday?.let { birthday -> SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday) },
    when (gender) {
        1 -> Gender2.MALE
        2 -> Gender2.FEMALE
        else -> Gender2.PREFER_NOT_SAY
    },
    nationalId,
    isSubscribedByEmail,
    isBeautyClubMember,
    favoriteStoreId,
    isSubscribedByWhatsapp,
    isBeautyClubMember,
    constructorUserId,
    bcUserId
)

/**
 * A refreshed session: both tokens, the refresh token and the customer from the body; the
 * expirations are read from the tokens' claims.
 */
fun CustomerAuthenticationResponse.toAuthentication(): Authentication = Authentication(
    customer.customerId,
    // A guest's body names no customer, so it has no user.
    if (customer.email != null && customer.firstName != null && customer.lastName != null) customer.toUser() else null,
    sfccAuthenticationToken,
    gatewayAuthenticationToken,
    refreshToken,
    decodeJwtPayload(SalesforceJwtTokenPayload::class.java, sfccAuthenticationToken)!!.expiration,
    decodeJwtPayload(MiddlewareJwtRefreshTokenPayload::class.java, refreshToken)?.expiration
)

// Branch 10 of ApiRequestLambda (registration with e-mail and password), moved beside the log-in.

/**
 * Registers a customer through POST customers; like the log-in, the new customer's tokens come
 * back in the response headers, so a successful registration is also a log-in.
 */
suspend fun CustomerApi.registerCall(form: RegistrationRequest, sensorData: String, otpCode: String?): Authentication {
    val rawResponse = registerCustomer(form, sensorData, otpCode)
    val headers = rawResponse.raw().headers
    val authorizationHeader = headers["Authorization"]
    val sfccGateway = headers["x-sf-cc-gateway-authorization"]
    // Same success rule as the log-in: the status and both headers are all required before the
    // body is read.
    if (rawResponse.isSuccessful && authorizationHeader != null && sfccGateway != null) {
        val creds = rawResponse.body()!!
        val id = creds.customerId
        val user = creds.toUser()
        val expiration = decodeJwtPayload(SalesforceJwtTokenPayload::class.java, authorizationHeader)!!.expiration
        return Authentication(id, user, authorizationHeader, sfccGateway, null, expiration, null)
    } else {
        val error = HttpException(rawResponse)
        Timber.e(error)
        throw error
    }
}
