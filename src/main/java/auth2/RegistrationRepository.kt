package auth2

import app.account2.CustomerHttpDataSource
import app.account2.createCustomerCall
import app.account2.registerCall
import app.account2.toGenderCode
import app.auth.forms.RegistrationFormState
import app.auth.forms.toUserModel
import app.core.RequestWrapper
import sensor.SensorDataProvider
import shop.model.AppResult
import shop.model.Authentication
import shop.model.SocialUser
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The registration (the role the registration view model's `app.analytics.AuthRepository` stands
 * for): e-mail registration (POST customers, with the verification code when there is one) and the
 * social sign-up (POST customers with the provider's token). Both answer with the new customer's
 * tokens, which are kept, so the new customer is logged in.
 */
class RegistrationRepository(
    private val customerApi: CustomerApi,
    private val customerDataSource: CustomerHttpDataSource,
    private val authenticationLocalDataSource: AuthRepository,
    private val dataSource: RequestWrapper,
) {
    /** A social user: registered with the generated password and the provider's token. */
    suspend fun registerWithPassword(user: SocialUser, state: RegistrationFormState): AppResult =
        keep(dataSource.execute(customerDataSource.createCustomerCall(state.toUserModel(), user.oAuthProvider, user.oAuthToken)))

    /**
     * An e-mail registration. No API of the app or the backend sends a verification code, so the
     * registration goes straight to the backend, without a code.
     */
    suspend fun sendCode(state: RegistrationFormState): AppResult = verifyCode(state, null)

    /** An e-mail registration with its verification [code] (sent as x-otp-code). */
    suspend fun verifyCode(state: RegistrationFormState?, code: String?): AppResult {
        state ?: return AppResult()
        val registration = state.toUserModel()
        val request = RegistrationRequest(
            registration.password,
            RegistrationCustomerRequest(
                firstName = registration.firstName,
                lastName = registration.lastName,
                birthday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(registration.birthday),
                gender = registration.gender.toGenderCode(),
                cNationalId = registration.document,
                email = registration.email,
                phoneMobile = registration.phone,
                phoneHome = registration.phone,
                cIsSubscribedByEmail = registration.optInNewsletter,
                cSubscribeBeautyClub = registration.optInLoyalty,
            ),
        )
        return keep(dataSource.execute { customerApi.registerCall(request, SensorDataProvider.getSensorData(), code) })
    }

    private suspend fun keep(result: AppResult): AppResult {
        val auth = result.data as Authentication?
        if (auth != null) {
            authenticationLocalDataSource.saveAuth(auth)
        }
        return result
    }
}
