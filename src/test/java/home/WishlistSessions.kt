package home

import app.account2.AuthApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.account3.LocalDataSource
import app.analytics4.ConstructorTracker
import app.auth2.SalesforceExceptionsRepository
import app.beacon.ProductListApi
import app.beacon.SessionRepository
import app.beacon.WishlistRepository
import app.brands.ActionHandler
import app.core.RequestWrapper
import auth2.AuthRepository
import auth2.AuthRepository2
import org.robolectric.RuntimeEnvironment
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wishlist.WishlistDelegate

/** A screen's wish list for a test, as the app's DI makes it: over a SessionRepository with [api] and the session [auth]. */
fun wishlistDelegate(api: ProductListApi, auth: AuthRepository): WishlistDelegate {
    val context = RuntimeEnvironment.getApplication()
    val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    // The session's log-in and customer calls, which the wish list doesn't make.
    val unused = Retrofit.Builder().baseUrl("http://localhost/").addConverterFactory(GsonConverterFactory.create()).build()
    val session = AuthRepository2(wrapper, auth, unused.create(AuthApi::class.java),
        CustomerHttpDataSource(unused.create(CustomerService::class.java), auth),
        ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context),
        unused.create(auth2.AuthApi::class.java), unused.create(auth2.CustomerApi::class.java))
    return WishlistDelegate(SessionRepository(ActionHandler(api, wrapper), WishlistRepository(LocalDataSource(context)), session))
}
