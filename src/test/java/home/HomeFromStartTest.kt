/*
 * Drives the running app from its start as a user would, using the compose rule and helpers such
 * as await, tap and shown that UseFromStart supplies. The first test taps a guest's wish-list
 * heart on a home card, fills and submits the log-in form that opens, then takes the session
 * repository from the application's DI component and polls it until the wish list holds the
 * product. The second opens the favourite-store picker, checks the focused search field before any
 * text is typed, types a place, picks a suggestion and waits for a store's name.
 */
package home

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.beacon.SessionRepository
import app.di.AppComponent
import latam.valnodor.MainApplication
import latam.valnodor.UseFromStart
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.model.Wishlist
import shop.model.WishlistItem

@RunWith(RobolectricTestRunner::class)
class GuestWishlistHeartTest : UseFromStart() {
    // Job: a guest's heart on a home card opens the log-in; once she has signed in, the product is in her wish list.
    @Test
    fun aGuestsHeartIsAddedAfterTheLogIn() {
        await("Lo más vendido")
        // Every card's heart shares one test tag, so the ancestor matcher keeps only the heart
        // inside the card tagged product_P1002.
        val heart = hasTestTag("product_card_wishlist") and hasAnyAncestor(hasTestTag("product_P1002"))
        // Scrolling the home list to the heart first brings the card into view so the click below
        // can reach it.
        compose.onNodeWithTag("home_screen").performScrollToNode(heart)
        // onFirst takes the first match, so the test still runs if the product's heart matches
        // more than once.
        compose.onAllNodes(heart).onFirst().performScrollTo().performClick()
        settle()
        // The tag sits on an ancestor of the editable node, so the matcher looks below it for the
        // node that accepts text.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("login_email_field"))).performTextInput("ana.lopez@example.com")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("login_password_field"))).performTextInput("Valnodor#2025")
        compose.onNodeWithTag("submit_button").performClick()
        // The repository comes from the running application's DI component, so the check reads
        // state from the app under test rather than from a new object.
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val session = component.catalogSourceProvider.get() as SessionRepository
        // Each poll idles the Robolectric main looper so posted work runs, then checks the data.
        // While the data is null the list is empty and the poll keeps waiting. startsWith accepts
        // "P1002" and also an id such as "P1002-01". The wait gives up after 60,000 ms.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            (session.state.value.data as Wishlist?)?.products.orEmpty().filterIsInstance<WishlistItem>().any { it.product.id.startsWith("P1002") }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class FavoriteStorePickerTest : UseFromStart() {
    // Job: home's store picker: its search field, focused, gives the hint (not "no stores"), then the places typed;
    // a place lists the stores near it.
    @Test
    fun theStorePickerSearchesPlacesAndListsTheStoresNearOne() {
        await("Lo más vendido")
        tap("Mi tienda favorita")
        // The click focuses the empty field, so the hint is checked before any query exists.
        compose.onNodeWithTag("search_text_field").performClick()
        await("Escribe una dirección")
        assertFalse(shown("No encontramos tiendas cerca"))
        compose.onNodeWithTag("search_text_field").performTextInput("Zapopan")
        // The suggestion is tapped by its full text, which differs from the typed query.
        tap("Zapopan, Jalisco, México")
        await("Valnodor Andares")
        assertNoError()
    }
}
