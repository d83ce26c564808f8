package app.adapters

import app.account2.AuthApi
import app.membership.LoyaltyMenuApi
import app.payment.CheckoutRepository
import app.payment.ShippingOptions
import shop.model.AppResult
import shop.model.ShippingMethod

/**
 * The app's kinds of the R8-merged DelegatingAdapter, moved here from DelegatingAdapter.kt (left out of the build: its
 * other kinds are ML Kit barcode, CameraX, Play services, Firebase encoder, view pager and fling internals): the
 * holders of the auth (kind 28) and loyalty menu (kind 14) APIs and the checkout's shipping methods use case (kind
 * 29). The ads pager kind (2, mergeBatches) stays there: the pager's fields it resets (products, banners, page) are
 * in no file, and nothing calls it.
 */
class DelegatingAdapter private constructor(val kind: Int, var delegate: Any?) {
    constructor(kind: Int) : this(kind, null)

    constructor(kind: Int, ignored: Any?, delegate: Any?) : this(kind, delegate)

    constructor(delegate: Any?, kind: Int) : this(kind, delegate)

    constructor(http: LoyaltyMenuApi) : this(14, http)

    constructor(http: AuthApi) : this(28, http)

    constructor(repository: CheckoutRepository) : this(29, repository)

    suspend fun fetchNonScheduled(): AppResult {
        val repository = delegate as CheckoutRepository
        val response = repository.getShippingOptions()
        // Removes shipping methods whose id is "SCHEDULED". When the data is null, the original
        // response is returned unchanged.
        val shippingMethods = (response.data as ShippingOptions?)?.methods?.filter {
            (it as ShippingMethod).shippingMethodId != "SCHEDULED"
        }
        return if (shippingMethods != null) AppResult(shippingMethods) else response
    }
}
