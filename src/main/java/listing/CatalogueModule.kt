package listing

import ads.GetAdsShowcaseUseCase
import app.account2.AccountHttpDataSource
import app.account2.AccountRepository
import app.account2.CustomerApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.analytics2.AnalyticsTracker
import app.analytics4.ConstructorTracker
import app.analytics5.ImpressionTracker
import app.basket.viewmodel.WishlistViewModel
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.beacon.ProductListApi
import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.ProductDetailsApi
import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.core.RequestWrapper
import app.di.AppComponent
import app.expiry.StoreApi
import app.location.LocationFetcher
import app.payment.CheckoutRepository
import app.payment.PaymentService
import app.product.ui.ProductRouteViewModel
import app.review.ReviewApi
import app.review.ReviewRepository
import app.reviews.ui.ReviewFormViewModel
import app.reviews.ui.ReviewListViewModel
import app.shop.ui.StoresViewModel
import auth2.AuthRepository
import com.google.android.libraries.places.api.Places
import latam.valnodor.R
import media.Worker
import network.auth.ApiClients
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import places.GetPlaceLocationUseCase
import preferences.SetFavoriteStoreUseCase
import search.SearchUseCase
import search.SearchViewModel
import search2.SearchRepository
import showcase.ShowcaseUseCase
import stores.StoreRepository
import stores.StoresUseCase
import wishlist.WishlistDelegate

/**
 * The catalogue screens' view models for Koin (koinViewModel), built from the app component's
 * shared services: the signed-in client of the commerce backend, the session, the basket, the
 * analytics tracker and the search SDK's tracker.
 */
fun catalogueModule(component: AppComponent): Module = module {
    fun api(): ApiClients = component.provider8.get() as ApiClients
    fun auth(): AuthRepository = component.httpConfigProvider.get() as AuthRepository
    fun analytics(): AnalyticsTracker = component.analyticsServiceProvider.get() as AnalyticsTracker
    fun basket(): BasketRepository = component.basketRepositoryProvider.get() as BasketRepository
    fun wishlist() = WishlistDelegate(api().authClient.create(ProductListApi::class.java), auth())
    fun reviews() = ReviewRepository(component.contentHttpProvider.get() as ReviewApi)
    fun location(): LocationFetcher = component.favoritesRepositoryProvider.get() as LocationFetcher

    viewModel {
        val constructor = component.accountLocalProvider.get() as ConstructorTracker
        SearchViewModel(SearchRepository(constructor), ShowcaseUseCase(), ImpressionTracker(analytics()), GetAdsShowcaseUseCase(),
            analytics(), wishlist())
    }
    viewModel { ListingViewModel(wishlist()) }
    viewModel {
        ProductRouteViewModel(api().authClient.create(ProductDetailsApi::class.java),
            api().authClient.create(AvailabilityNotificationApi::class.java), basket(), wishlist())
    }
    viewModel { (productId: String) -> ReviewListViewModel(reviews(), productId) }
    viewModel { ReviewFormViewModel(reviews()) }
    viewModel { WishlistViewModel(wishlist(), auth(), basket()) }
    viewModel {
        val context = component.coreModule.context
        if (!Places.isInitialized()) Places.initializeWithNewPlacesApiEnabled(context, context.getString(R.string.google_places_api_key))
        val places = Places.createClient(context)
        val stores = StoreRepository(api().defaultClient.create(StoreApi::class.java))
        val customerApi = api().authClient.create(CustomerApi::class.java)
        val requests = RequestWrapper(null, null)
        val account = AccountRepository(AccountHttpDataSource(customerApi, requests, null),
            CustomerHttpDataSource(component.remoteSourceProvider.get() as CustomerService, auth()), auth())
        StoresViewModel(
            StoresUseCase(stores), StoresUseCase(stores), SearchUseCase(stores, places), Worker(account, stores, location()),
            SetFavoriteStoreUseCase(customerApi, auth()), SearchUseCase(stores, places), GetPlaceLocationUseCase(places),
            CheckoutRepository(component.orderApiProvider.get() as CheckoutApi,
                PaymentService(component.orderHttpServiceProvider.get() as PaymentInstrumentService, requests), requests,
                component.basketLocalProvider.get() as BasketRepository2),
            location(), analytics(), auth(),
        )
    }
}
