/*
 * A suspend function object that the repository hands to its dispatcher. It runs one of two remote
 * reads, chosen by the integer mode, and returns an untyped result that callers cast back to
 * List<Address> or SearchedAddress.
 */
package address

import shop.model.Address
import shop.model.SearchedAddress

// Type 0 lists the customer's addresses; any other type looks up a postal code.
class AddressFetchLambda(
    private val type: Int, val source: AddressDataSource, val argument: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (this.type) {
            0 -> {
                val customerId = this.argument
                // Only the first page is requested, starting at 0 with at most 25 entries, so any
                // addresses beyond 25 are never returned.
                val response = source.customerAddressApi.listAddresses(customerId = customerId, start = 0, count = 25)

                val addresses = response.addresses
                // A null address list becomes an empty list, so type 0 always yields a
                // List<Address>.
                addresses?.map { addressResponse ->
                    addressResponse.toAddress()
                } ?: emptyList<Address>()
            }
            else -> {
                val postalCode = this.argument
                val postalCodeResponse = source.postalCodeApi.lookupPostalCode(postalCode = postalCode)

                // A missing city or state becomes an empty string and missing neighborhood options
                // become an empty list. Street, neighborhood and state code pass through as
                // received, nulls included.
                SearchedAddress(
                    postalCode = postalCode,
                    street = postalCodeResponse.street,
                    neighborhood = postalCodeResponse.neighborhood,
                    neighborhoodOptions = postalCodeResponse.neighborhoodOptions ?: emptyList(),
                    city = postalCodeResponse.city ?: "",
                    state = postalCodeResponse.state ?: "",
                    stateCode = postalCodeResponse.stateCode)
            }
        }
    }
}
