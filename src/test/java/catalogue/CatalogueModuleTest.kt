package catalogue

import androidx.test.core.app.ApplicationProvider
import app.basket.viewmodel.WishlistViewModel
import app.di.AppComponent
import app.product.ui.ProductRouteViewModel
import app.shop.ui.StoresViewModel
import com.google.firebase.provider.FirebaseInitProvider
import latam.valnodor.MainApplication
import listing.ListingViewModel
import listing.catalogueModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.SearchViewModel
import stubs.server.StubServer

/**
 * The catalogue screens' view models as Koin makes them from the app's component (MainApplication). The review view
 * models wait for the component's reviews client (its binding 85 is still pending in the DI).
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueModuleTest {

    @Test
    fun koinMakesEveryCatalogueViewModel() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
        StubServer.startAndConfigure()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        koin.loadModules(listOf(catalogueModule(app.generatedComponent() as AppComponent)))
        listOf(
            SearchViewModel::class, ListingViewModel::class, ProductRouteViewModel::class,
            WishlistViewModel::class, StoresViewModel::class,
        ).forEach { assertTrue(it.isInstance(koin.get<Any>(it))) }
    }
}
