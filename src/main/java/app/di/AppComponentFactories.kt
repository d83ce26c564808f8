package app.di

import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.basket3.BasketRepository2
import app.beacon.SessionRepository
import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.core.RequestWrapper
import app.payment.CheckoutRepository
import app.payment.PaymentService
import auth2.AuthRepository
import wishlist.WishlistDelegate

// The component's factories: new objects per call, built from its shared providers.

/**
 * This builds a new two-level wrapper on every call. The inner one keeps the basket and
 * session providers unresolved; the interceptor is resolved now.
 */
fun AppComponent.createRequestWrapper(): RequestWrapper {
    return RequestWrapper(
        RequestWrapper(basketRepositoryProvider, httpSessionProvider),
        requestInterceptorProvider.get() as app.auth2.SalesforceExceptionsRepository,
    )
}

/** The checkout's repository (basket to order, payments), new on each call over the shared services. */
fun AppComponent.createPaymentCheckoutRepository(): CheckoutRepository {
    val requests = createRequestWrapper()
    return CheckoutRepository(
        orderApiProvider.get() as CheckoutApi,
        PaymentService(orderHttpServiceProvider.get() as PaymentInstrumentService, requests),
        requests,
        basketLocalProvider.get() as BasketRepository2,
        basketRepositoryProvider.get() as app.basket3.BasketRepository,
    )
}

/** The customer's calls (profile, loyalty) over the signed-in client. */
fun AppComponent.createCustomerHttpDataSource(): CustomerHttpDataSource =
    CustomerHttpDataSource(remoteSourceProvider.get() as CustomerService, httpConfigProvider.get() as AuthRepository)

/** The wishlist's state, one per screen's view model, over the app's one SessionRepository. */
fun AppComponent.createWishlistDelegate(): WishlistDelegate =
    WishlistDelegate(catalogSourceProvider.get() as SessionRepository)
