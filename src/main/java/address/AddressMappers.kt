package address

import shop.model.Address

/** An app address as the backend's address body (Mexico). */
fun Address.toAddressRequest() = AddressRequest(
    addressId = id,
    postalCode = postalCode,
    address1 = street,
    address2 = complement,
    address3 = references,
    outdoorNumber = number,
    indoorNumber = complement,
    city = city,
    firstName = firstName,
    lastName = lastName,
    phone = phone,
    phone2 = mobilePhone,
    neighborhood = neighborhood,
    stateCode = stateCode,
    countryCode = "MX",
    preferred = preferred,
    ibgeCode = ibgeCode,
)

/** A backend address as the app's; a missing postal code or street becomes empty. */
fun AddressResponse.toAddress() = Address(
    preferred = preferred,
    id = addressId,
    postalCode = postalCode ?: "",
    street = address1 ?: "",
    number = outdoorNumber,
    complement = indoorNumber ?: address2,
    neighborhood = neighborhood,
    city = city,
    stateCode = stateCode,
    firstName = firstName,
    lastName = lastName,
    phone = phone,
    mobilePhone = phone2,
    references = address3,
    ibgeCode = ibgeCode,
)
