package address

import app.core.RequestWrapper

/**
 * The address services of the customer account and the wrapper their calls run through.
 */
class AddressDataSource(
    val customerAddressApi: CustomerAddressApi,
    val postalCodeApi: PostalCodeApi,
    val addressUpdateApi: AddressUpdateApi,
    val dispatcher: RequestWrapper,
)
