/*
 * Extension functions that each return an unstarted suspend lambda which, when invoked, builds a
 * request, calls the service and maps the response to a domain object. Nothing runs until the
 * lambda is invoked, so the sensor data is read at call time.
 */
package app.account2

import address.AddressDataSource
import address.toAddress
import address.toAddressRequest
import sensor.SensorDataProvider
import java.text.SimpleDateFormat
import java.util.Locale
import shop.model.Address
import shop.model.SocialLoginProvider
import shop.model.UserRegistration

/**
 * Builds the request that registers a customer through a social login provider.
 */
fun CustomerHttpDataSource.createCustomerCall(
    registration: UserRegistration,
    oAuthProvider: SocialLoginProvider,
    oAuthToken: String,
) = suspend {
    val api = service
    val loginProvider = oAuthProvider.toLoginProvider()
    val customerInfo = CreateCustomerInfoRequest(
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
    )
    // The registration password is sent together with the provider token.
    val request = CreateCustomerRequest(loginProvider, oAuthToken, registration.password, customerInfo)
    // Sensor data is attached to each sign-up request.
    api.createCustomer(request, SensorDataProvider.getSensorData()).toAuthentication()
}

/**
 * Builds the request that signs a customer in with a social provider's token.
 */
fun CustomerHttpDataSource.createCustomerSessionCall(
    oAuthProvider: SocialLoginProvider,
    oAuthToken: String,
) = suspend {
    // Sign-in needs only the provider and its token, along with fresh sensor data.
    service.authenticateSocial(
        SocialAuthenticationRequest(oAuthProvider.toLoginProvider(), oAuthToken),
        SensorDataProvider.getSensorData()
    ).toAuthentication()
}

/**
 * Builds the request that updates a stored address.
 */
fun AddressDataSource.updateAddressCall(
    customerId: String,
    addressId: String,
    address: Address,
) = suspend {
    val api = addressUpdateApi
    val response = api.updateAddress(customerId, addressId, address.toAddressRequest())
    response.toAddress()
}
