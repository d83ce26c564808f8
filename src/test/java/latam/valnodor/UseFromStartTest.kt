package latam.valnodor

import android.os.Looper
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.basket3.BasketRepository
import app.di.AppComponent
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.model.Basket
import shop.model.BasketItem
import stubs.server.StubServer

/**
 * The app used from its start as a person uses it: MainActivity on a phone-sized screen against the stub server,
 * driven by taps on what the screen shows and typing. Koin starts anew with each test's application, so each class
 * below holds one test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class UseFromStart {
    @get:Rule(order = 0)
    val servers = object : ExternalResource() {
        override fun before() {
            StubServer.startAndConfigure()
            StubServer.reset()
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Runs the main looper (the app's loads post to it) until [text] shows. */
    fun await(text: String) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        shown(text)
    }

    /** Lets the loads and their answers that a screen started run out. */
    fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        Thread.sleep(150)
    }

    fun tap(text: String) {
        await(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
        settle()
    }

    /** Taps [text] scrolled into view first: a product's card on the home's showcase row (the row is wider than the screen), the product page's footer (below its pictures). */
    fun tapCard(text: String) {
        await(text)
        compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
        settle()
    }

    /** The basket the app holds. */
    fun basket(): Basket {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        return (component.basketRepositoryProvider.get() as BasketRepository).basket.value?.data as Basket
    }

    fun assertNoError() {
        assertTrue(!shown("Algo salió mal") && !shown("AppError") && !shown("Desafortunadamente, ocurrió un error"))
    }

    /** Waits for the product page of [name]: the product screen with its name, the add-to-basket button and [texts]. */
    fun assertProductPage(name: String, vararg texts: String) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        (listOf(name, "Agregar a la bolsa") + texts).all { text ->
            compose.onAllNodes(hasText(text, substring = true) and hasAnyAncestor(hasTestTag("product_screen")))
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Signs Ana in from the account tab. */
    fun signIn() {
        tap("Cuenta")
        tap("Iniciar sesión")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("login_email_field"))).performTextInput("ana.lopez@example.com")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("login_password_field"))).performTextInput("Valnodor#2025")
        compose.onNodeWithTag("submit_button").performClick()
        await("Mis pedidos")
    }
}

@RunWith(RobolectricTestRunner::class)
class GuestUseTest : UseFromStart() {
    // Job: a guest's screens load as a guest's: her basket is her own from the start, the listing shows its products
    // without an error, and the favourites tab asks her to sign in.
    @Test
    fun aGuestUsesTheListingAndFavouritesWithoutAnError() {
        await("Base líquida Seda Mate")
        tap("Comprar")
        tap("Maquillaje")
        tap("Labios")
        await("Bálsamo labial Miel")
        settle()
        assertNoError()

        tap("Favoritos")
        await("Inicia sesión para ver tus favoritos")
        settle()
        assertTrue(shown("Inicia sesión para ver tus favoritos"))
        assertNoError()
        // One guest all along: the basket is the one of the guest the start signed in.
        assertEquals("G1001", basket().customerId)
    }
}

@RunWith(RobolectricTestRunner::class)
class ProductCardTapTest : UseFromStart() {
    // Job: a tap on a product's card opens its page: home's "Lo más vendido", a category's listing and a search's
    // results.
    @Test
    fun aTapOnAProductCardOpensItsPage() {
        await("Lo más vendido")
        tapCard("Corrector Luz Total")
        assertProductPage("Corrector Luz Total", "$389.00")

        tap("Comprar")
        tap("Maquillaje")
        tap("Labios")
        tap("Bálsamo labial Miel")
        assertProductPage("Bálsamo labial Miel")

        compose.activity.onBackPressedDispatcher.onBackPressed()
        tap("Buscar")
        compose.onNode(hasTestTag("search_field")).performTextInput("labial")
        tap("labial terciopelo")
        await("1 productos")
        tap("Labial Terciopelo")
        assertProductPage("Labial Terciopelo")
    }
}

@RunWith(RobolectricTestRunner::class)
class LogInBasketTest : UseFromStart() {
    // Job: a log-in makes the basket the customer's, with what the guest had put in it.
    @Test
    fun aLogInCarriesTheGuestsBasketOverToTheCustomer() {
        tapCard("Corrector Luz Total")
        tapCard("Agregar a la bolsa")

        signIn()

        tap("Bolsa")
        await("Corrector Luz Total")
        assertNoError()
        assertEquals("C0001", basket().customerId)
        assertEquals(listOf("P1002-01"), basket().products.map { (it as BasketItem).productId })
    }
}

@RunWith(RobolectricTestRunner::class)
class GuestOrdersLinkTest : UseFromStart() {
    // Job: a guest's "Mis pedidos" on home leaves her session as it was (the app asks the orders of a signed-in
    // customer only): her basket stays her own and the basket tab loads it.
    @Test
    fun aGuestsOrdersLinkKeepsHerSession() {
        await("Base líquida Seda Mate")
        tap("Mis pedidos")
        compose.activity.onBackPressedDispatcher.onBackPressed()
        tap("Bolsa")
        await("Tu carrito está vacío")
        assertNoError()
        assertEquals("G1001", basket().customerId)
    }
}

@RunWith(RobolectricTestRunner::class)
class CouponPurchaseTest : UseFromStart() {
    // Job: a customer's favourites and a purchase with a coupon show their amounts as the app counts them: prices in
    // pesos with two decimals, the free-shipping gap after the coupon's discount, and the points the order earns (one
    // for every 20 pesos, shipping excluded) alike in the confirmation's sentence and its summary.
    @Test
    fun aCouponPurchaseShowsItsAmounts() {
        await("Base líquida Seda Mate")
        signIn()
        tap("Favoritos")
        await("$319.00")

        tap("Inicio")
        tapCard("Corrector Luz Total")
        tapCard("Agregar a la bolsa")
        tap("Bolsa")
        await("Te faltan $610.00 para el envío gratis")
        compose.onNodeWithTag("coupon_open").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("coupon_sheet"))).performTextInput("BIENVENIDA10")
        compose.onNode(hasAnyAncestor(hasTestTag("coupon_sheet")) and hasText("Aplicar")).performClick()
        await("Te faltan $648.90 para el envío gratis")

        compose.onNodeWithTag("checkout_footer_button").performClick()
        tap("Envío estándar")
        compose.onNodeWithTag("checkout_footer_button").performClick()
        settle()
        compose.onNodeWithTag("payment_option_OXXO_CASH").performClick()
        settle()
        compose.onNodeWithTag("place_order_button").performClick()
        await("se sumarán a tu cuenta")
        assertTrue(shown("18 puntos se sumarán a tu cuenta.") && shown("+ 18"))
    }
}

@RunWith(RobolectricTestRunner::class)
class LoyaltyLinksTest : UseFromStart() {
    // Job: the loyalty programme opened from the account shows its menu row under its own title (the account's link
    // leaves the route's menuTitle unfilled).
    @Test
    fun theLoyaltyScreenTitlesItsMenuRow() {
        await("Base líquida Seda Mate")
        signIn()
        compose.onNodeWithTag("account_loyalty").performClick()
        await("1250 Puntos:")
        compose.onNodeWithText("Conoce el programa").assertExists()
    }
}

@RunWith(RobolectricTestRunner::class)
class SignedInProductPageTest : UseFromStart() {
    // Job: a signed-in customer's product page opens without a throw on the main thread (its view model's session
    // collector writes the cached address while the view model is built) and its "Agregar a favoritos" button adds the
    // product to her favourites.
    @Test
    fun aCustomersProductPageAddsToFavouritesFromItsButton() {
        val thrown = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            await("Base líquida Seda Mate")
            signIn()
            tap("Inicio")
            tapCard("Corrector Luz Total")
            assertProductPage("Corrector Luz Total")
            tapCard("Agregar a favoritos")
            await("Quitar de favoritos")
            assertEquals(emptyList<Throwable>(), thrown)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SearchCardTapTest : UseFromStart() {
    // Job: a product that the search screen recommends opens its page on a tap, as home's cards do.
    @Test
    fun aTapOnASearchRecommendationOpensItsPage() {
        await("Base líquida Seda Mate")
        tap("Buscar")
        await("Te puede interesar")
        tapCard("Polvo compacto Velo")
        assertProductPage("Polvo compacto Velo")
    }
}

@RunWith(RobolectricTestRunner::class)
class AddAnotherAddressTest : UseFromStart() {
    // Job: a customer with a saved address adds another from "Mis direcciones".
    @Test
    fun aCustomerWithAnAddressOpensTheNewAddressForm() {
        await("Base líquida Seda Mate")
        signIn()
        tap("Mi cuenta")
        tap("Mis direcciones")
        await("Calle Havre 30")
        tap("Agregar dirección")
        await("Código postal")
    }
}
